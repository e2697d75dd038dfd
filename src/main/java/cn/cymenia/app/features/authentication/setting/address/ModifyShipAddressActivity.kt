/*
 * Shows a form for adding or editing one shipping address, chosen by the type extra that start
 * puts in the launching intent. initData sets the title and delete button for that mode and, when
 * modifying, fills the form from the passed bean and keeps its id in addressId. Clicks on the area
 * field, save button and delete button go through onClickSafe to the view model, and the LiveData
 * each call returns is observed with this activity as owner. Every request goes through viewModel,
 * so createViewModel must have run before any click.
 */
package cn.cymenia.app.features.authentication.setting.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AddressObserver
import cn.rensatix.app.AddressPickerAction
import cn.rensatix.app.DeleteObserver2
import cn.rensatix.app.R
import cn.rensatix.app.SaveObserver
import cn.rensatix.app.ShipAddressCheckListener
import cn.rensatix.app.UpdateAddressUseCase
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.rensatix.app.showToastById
import cn.cymenia.domin.bean.address.UserAddressBean
import com.blankj.utilcode.util.RegexUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 修改收货地址
 */

class ModifyShipAddressActivity : BaseTopBarActivity() {

    var provinceList: List<String>? = null
    var cityList: List<List<String>>? = null
    var areaList: List<List<List<String>>>? = null
    /**
     * Sent unchanged as the second field of the update request; it starts at 0.
     */
    var selectedIndex = 0
    /**
     * Stays -1 in add mode; in modify mode fillForm replaces it with the bean's id, which may be
     * null.
     */
    private var addressId : Int? = -1
    /**
     * Assigned in createViewModel; reading it before then throws because it is lateinit.
     */
    private lateinit var viewModel : UpdateAddressViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_ship_address
    }

    override fun createViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(UpdateAddressViewModel::class.java)
        return viewModel
    }

    override fun onClickSafe(v: View?) {
        super.onClickSafe(v)
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.receiveArea -> {
                hideKeyboard()
                loadAreas()
            }
            R.id.modifyAddress -> submitAddress()
            R.id.addressDel -> deleteAddress()
        }
    }

    private fun deleteAddress() {
        // A null addressId falls back to -1, so the delete request always carries an Int.
        viewModel.deleteAddress(addressId?:-1).observe(this, DeleteObserver2(this))
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast, so invalid input
     * shows no progress and sends no request.
     */
    private fun submitAddress() {
        val name = findViewById<EditText>(R.id.receiveName)
        // The receiver name must consist only of Chinese characters for RegexUtils.isZh, so an
        // empty name fails too.
        if (!RegexUtils.isZh(name.text.toString())) {
            showToastById(R.string.toast_receiver_error)
            return
        }
        val mobile = findViewById<EditText>(R.id.receiveMobile)
        if (!RegexUtils.isMobileSimple(mobile.text.toString())) {
            showToastById(R.string.toast_mobile_error)
            return
        }
        val area = findViewById<TextView>(R.id.receiveArea)
        if (area.text.toString().isEmpty()) {
            showToastById(R.string.toast_address_error)
            return
        }
        val detailedAddress = findViewById<EditText>(R.id.receiverDetailAddress)
        // An empty area and an empty detail address show the same toast.
        if (detailedAddress.text.toString().isEmpty()) {
            showToastById(R.string.toast_address_error)
            return
        }
        hideKeyboard()
        // Progress starts only after every check has passed.
        showProgress()
        // the area text holds province, city and area separated by spaces
        val request = UpdateAddressUseCase.UpdateAddressRequest(
            addressId,
            selectedIndex, name.text.toString(), mobile.text.toString(),
            area.text.toString().substringBefore(" "),
            area.text.toString().substringBeforeLast(" ").substringAfterLast(" "),
            area.text.toString().substringAfterLast(" "),
            detailedAddress.text.toString()
        )
        // For area text "A B C" the request gets province A, city B (the last word of "A B") and
        // area C; text with no space gives the whole text for all three. In add mode addressId is
        // still -1 here.
        viewModel.updateAddress(request).observe(this, SaveObserver(this))
    }

    private fun loadAreas() {
        val activity = this
        // Each click on the area field requests the area tree again and observes a fresh LiveData.
        viewModel.loadAreaTree().observe(
            activity,
            AddressObserver(
                activity,
                AddressPickerAction(this)
            )
        )
    }


    override fun initData() {
        // A missing extra defaults to MODE_MODIFY, and any value other than MODE_MODIFY, not only
        // MODE_ADD, gets the add title and a hidden delete button.
        val type = intent.getIntExtra(EXTRA_ADDRESS_TYPE, MODE_MODIFY)
        if (type != MODE_MODIFY) {
            findViewById<QMUITopBar>(R.id.topBar).setTitle(
                getString(R.string.title_my_ship_address_add)
            )
            findViewById<TextView>(R.id.addressDel).hide()
        } else {
            findViewById<QMUITopBar>(R.id.topBar).setTitle(
                getString(R.string.title_my_ship_address_modify)
            )
            findViewById<TextView>(R.id.addressDel).show()
            // A missing bean makes fillForm do nothing, leaving the form empty and addressId at
            // -1.
            fillForm(intent.getParcelableExtra(EXTRA_ADDRESS_BEAN))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<QMUIRoundButton>(R.id.modifyAddress).setChangeAlphaWhenPress(true)

        // All three clickable views report to this activity, which dispatches them by id in
        // onClickSafe.
        findViewById<TextView>(R.id.receiveArea).setOnClickListener(this)
        findViewById<QMUIRoundButton>(R.id.modifyAddress).setOnClickListener(this)
        findViewById<TextView>(R.id.addressDel).setOnClickListener(this)

        findViewById<SwitchCompat>(R.id.setAsDefault).setOnCheckedChangeListener(
            ShipAddressCheckListener(this)
        )
    }


    private fun fillForm(bean: UserAddressBean?) {
        bean?.let {
            addressId = it.id
            findViewById<EditText>(R.id.receiveName).setText(it.receiver)
            // Puts the cursor after the existing name; a null receiver leaves it where setText put
            // it.
            it.receiver?.let { receiver ->
                findViewById<EditText>(R.id.receiveName).setSelection(receiver.length)
            }
            findViewById<EditText>(R.id.receiveMobile).setText(it.phone)
            // The format string receives province, city and area in that order, the order
            // submitAddress splits them back out.
            findViewById<TextView>(R.id.receiveArea).text = String.format(
                getString(R.string.select_area_format), it.province, it.city, it.area
            )
            findViewById<EditText>(R.id.receiverDetailAddress).setText(it.detailed)
            // A null acquired value counts as "0"; only the exact string "1" turns the default
            // switch on.
            val acquired = it.acquired?:"0"
            findViewById<SwitchCompat>(R.id.setAsDefault).isChecked = "1" == acquired
        }
    }

    companion object {

        const val EXTRA_ADDRESS_TYPE = "adlt"

        const val EXTRA_ADDRESS_BEAN = "adbi"

        const val MODE_MODIFY = 0

        const val MODE_ADD = 1

        /**
         * @param context Context
         * @param type
         * 0修改,1新增
         * @param bean if [type] is 0,this param just is necessary
         */
        fun start(context: Context, type: Int, bean: UserAddressBean? = null) {
            context.startActivity(Intent(context, ModifyShipAddressActivity::class.java).apply {
                putExtra(EXTRA_ADDRESS_TYPE, type)
                // The bean is put even when null; initData reads it only in modify mode.
                putExtra(EXTRA_ADDRESS_BEAN, bean)
            })
        }
    }

}
