/*
 * Shows installed apps as rows with icon, app name, package name and a checkbox that mirrors each
 * InstalledApp's state. setData copies the given items into the adapter's own list and redraws
 * every row. onCreateViewHolder stores the PackageManager, and onBindViewHolder later uses it to
 * look up each app's icon. A row tap goes from the holder to the adapter's list and the
 * ClickListener, then that row is rebound.
 */
package evbetra.app.speakerlouder90.adapters

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.databinding.ItemAppListNewBinding
import evbetra.app.speakerlouder90.models.InstalledApp

class AppListAdapter() : RecyclerView.Adapter<AppListAdapter.MyViewHolder>() {

    /**
     * Assigned each time a holder is created, and RecyclerView always creates a holder before
     * binding one, so it is set before onBindViewHolder reads it.
     */
    private lateinit var packageManager: PackageManager
    private var clickListener: ClickListener? = null
    private var list: ArrayList<InstalledApp> = ArrayList()

    /**
     * Copies the items instead of keeping the caller's list, so later edits to the passed list
     * have no effect until setData is called again.
     */
    fun setData(list: ArrayList<InstalledApp>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListAdapter.MyViewHolder {
        packageManager = parent.context.packageManager
        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.item_app_list, parent, false)
        // The current listener is handed to the holder here, so setListener must be called before
        // rows are created; holders built earlier keep whatever listener existed then.
        return MyViewHolder(layout, clickListener, this)
    }

    override fun onBindViewHolder(holder: AppListAdapter.MyViewHolder, position: Int) {
        list[position].apply {
            // Look up the application info for the package name and get the application's icon
            val applicationInfo = packageManager.getApplicationInfo(this@apply.packageName, 0)
            val icon = packageManager.getApplicationIcon(applicationInfo)
            holder.binding.run {
                ivIcon.setImageDrawable(icon)
                tvAppName.text = this@apply.appName
                tvPackageName.text = this@apply.packageName
                checkBox.isChecked = this@apply.state
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    class MyViewHolder(
        itemView: View,
        clickListener1: ClickListener?,
        private val adapter: AppListAdapter,
    ) : RecyclerView.ViewHolder(itemView) {
        private var clickListener: ClickListener? = null
        val binding = ItemAppListNewBinding.bind(itemView)

        init {
            this.clickListener = clickListener1
            itemView.setOnClickListener { v ->
                val position: Int = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                clickListener?.let { itemClicked ->
                    itemClicked.itemClicked(v, adapter.list[position], position)
                }
                // Rebinds this row so its checkbox shows any state the listener changed on the
                // item.
                adapter.notifyItemChanged(position)
            }
        }
    }

    interface ClickListener {
        fun itemClicked(view: View, item: Any, position: Int)
    }
}
