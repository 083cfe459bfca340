/*
 * Gives every screen a view binding set up in onCreate, plus lazily made helpers. Subclasses must
 * call super.onCreate before touching binding, which is lateinit and throws if read earlier.
 * Billing connects on create and disconnects on destroy.
 */
package evbetra.app.speakerlouder90.activities

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.mankirat.approck.lib.iap.InAppManager
import evbetra.app.speakerlouder90.util.CommonMethods
import evbetra.app.speakerlouder90.util.PermissionManager
import evbetra.app.speakerlouder90.util.SharedPrefManager
import evbetra.app.speakerlouder90.util.SystemBoost
import evbetra.app.speakerlouder90.util.SystemVolume

/** The screens' base: shows the binding and sets up billing, preferences, boost and volume. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    open var className: String = "BaseActivity"
    lateinit var binding: VB
    val permissionManager = PermissionManager
    /**
     * Lazy because the helpers need the activity as a Context, which is only usable once it is
     * attached; systemBoost builds on this same preferences instance.
     */
    val sharedPrefManager by lazy { SharedPrefManager(this) }
    val systemBoost by lazy { SystemBoost(sharedPrefManager) }
    val systemVol by lazy { SystemVolume(this) }
    var inAppSubs: InAppManager? = null

    abstract fun getViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inAppSubs = InAppManager(this).apply { setUpBillingClient(this@BaseActivity) }
        binding = getViewBinding()
        setContentView(binding.root)
    }

    override fun onDestroy() {
        inAppSubs?.disconnectConnection()
        super.onDestroy()
    }

    /**
     * Messages carry className, which subclasses override to tag their logs.
     */
    fun log(msg: String) = CommonMethods.log("$className: $msg")

    fun firebaseEvent(name: String) = CommonMethods.firebaseEvent(name)

    fun supportClickCallback(activity: Activity): () -> Unit = { CommonMethods.support(activity) }
}
