/*
 * Brand home screen: it sets up an immersive status bar and a back button, then loads the brand
 * categories and hands the result to an observer that drives the page. An error view sits in a
 * ViewStub and is inflated only when it is first needed.
 */
package cn.cymenia.app.features.brand

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.BrandHomeObserver
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseViewModelActivity
import com.gyf.immersionbar.ImmersionBar

class BrandHomeActivity : BaseViewModelActivity() {


    lateinit var brandViewModel: BrandViewModel

    private var errorView: View? = null

    override fun getLayoutId() = R.layout.activity_brand_home

    /**
     * This is the only place brandViewModel is set, and initData reads it, so this must run first.
     */
    override fun createViewModel(): ViewModel? {
        brandViewModel = ViewModelProvider(this).get(BrandViewModel::class.java)
        return brandViewModel
    }

    override fun onClickSafe(v: View?) {
        super.onClickSafe(v)
        when (v?.id) {
            R.id.back -> finish()
            else -> {}
        }
    }

    override fun initData() {
        brandViewModel.fetchCategories().observe(this,BrandHomeObserver(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.brandStatusBarView))
            .init()

        findViewById<ImageView>(R.id.back).setOnClickListener(this)

    }

    /**
     * The first call inflates the stub and keeps the result, and later calls only show the cached
     * view, since a ViewStub can be inflated just once.
     */
    fun toggleErrorView() {
        errorView?.run {
            ViewUtils.show(this)
            return
        }

        errorView = findViewById<ViewStub>(R.id.errorStub).inflate()
    }
}
