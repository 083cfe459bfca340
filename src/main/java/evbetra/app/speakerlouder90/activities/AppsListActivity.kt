/*
 * Loads the launchable apps off the main thread and shows them filtered by the search text. Every
 * tick is written straight to preferences as a comma-joined list of package names under
 * excluded_apps. The full apps list holds the state and the adapter only gets filtered copies, so
 * ticks of apps hidden by a search are kept.
 */
package evbetra.app.speakerlouder90.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import evbetra.app.speakerlouder90.adapters.AppListAdapter
import evbetra.app.speakerlouder90.databinding.ActivityAppsListBinding
import evbetra.app.speakerlouder90.models.InstalledApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The apps that the floating widget hides over: the ticked package names are saved. */
class AppsListActivity : BaseActivity<ActivityAppsListBinding>() {
    override var className = "AppsListActivity"
    private val adapter = AppListAdapter()
    private val apps = ArrayList<InstalledApp>()

    override fun getViewBinding() = ActivityAppsListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.rvAppsList.layoutManager = LinearLayoutManager(this)
        binding.rvAppsList.adapter = adapter
        adapter.setListener(object : AppListAdapter.ClickListener {
            override fun itemClicked(view: View, item: Any, position: Int) {
                (item as InstalledApp).state = !item.state
                // save rebuilds the whole stored list from apps after each tap, rather than adding
                // or removing one name.
                save()
            }
        })
        binding.checkBoxAll.setOnClickListener {
            // Ticking all applies to every loaded app, including those hidden by the current
            // search; showApps then redraws with the new states.
            apps.forEach { it.state = binding.checkBoxAll.isChecked }
            save()
            showApps()
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                showApps()
                return true
            }
        })
        binding.progressBar.isVisible = true
        CoroutineScope(Dispatchers.Main).launch {
            apps.addAll(withContext(Dispatchers.IO) { loadApps() })
            binding.progressBar.isVisible = false
            showApps()
            showAllTicked()
        }
    }

    private fun loadApps(): List<InstalledApp> {
        // A saved package is matched by exact name against this split list.
        val excluded = sharedPrefManager.getString("excluded_apps").split(",")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // A package can have several launcher activities; distinctBy keeps the first label and
        // this app is left out, so two entries for one package give one row.
        return packageManager.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName to it.loadLabel(packageManager).toString() }
            .distinctBy { it.first }
            .filter { it.first != packageName }
            .map { InstalledApp(it.second, it.first, it.first in excluded) }
            .sortedBy { it.appName.lowercase() }
    }

    private fun showApps() {
        val query = binding.searchView.query.toString()
        // The match ignores case and looks at both the label and the package name.
        adapter.setData(ArrayList(apps.filter {
            it.appName.contains(query, true) || it.packageName.contains(query, true)
        }))
    }

    private fun save() {
        sharedPrefManager.putString("excluded_apps", apps.filter { it.state }.joinToString(",") { it.packageName })
        showAllTicked()
    }

    private fun showAllTicked() {
        // An empty list shows as unticked, since all would be true for no apps.
        binding.checkBoxAll.isChecked = apps.isNotEmpty() && apps.all { it.state }
    }
}
