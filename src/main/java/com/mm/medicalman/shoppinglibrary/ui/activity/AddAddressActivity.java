/*
 * Screen for creating or editing one shipping address. initView reads an optional serialized
 * entity under the "address" extra. When that entity is present, the form is filled and Save edits
 * that record by its id; when it is absent, Save adds a new one. Province, city and region come
 * from a picker dialog built from the bundled region.json tree, and the picker's index callback
 * rewrites the shared province/city/region fields that Save sends. The presenter reports back
 * through the AddressView callbacks below, which close the loading dialog, toast a message and in
 * several cases finish the screen.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.AddressBean;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.AddressContract;
import com.mm.medicalman.shoppinglibrary.ui.widget.dialog.AddressPickerDialog;
import com.mm.medicalman.shoppinglibrary.ui.presenter.AddressEditPresenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 添加地址
 *
 */
public class AddAddressActivity extends BaseActivity<AddressEditPresenter> implements AddressContract.AddressView {
    private static final String TAG = AddAddressActivity.class.getName();


    @BindView(R2.id.tvUserName)
    EditText tvUserName;
    @BindView(R2.id.etCall)
    EditText etCall;
    @BindView(R2.id.llCity)
    LinearLayout llCity;
    @BindView(R2.id.etAddress)
    EditText etAddress;
    @BindView(R2.id.cbDefaultAddress)
    CheckBox cbDefaultAddress;
    @BindView(R2.id.tvDeleteAddress)
    TextView tvDeleteAddress;
    @BindView(R2.id.labelView)
    LabelsView labelView;
    @BindView(R2.id.tvCityChange)
    TextView tvCityChange;


    //地址集合
    private List<AddressBean> addressBeans;
    /**
     * Record being edited, or null in add mode. Its nullness decides between add and edit on Save,
     * and it is the record that delete sends.
     */
    private AddressManagementListEntity addressEntity;
    /**
     * Current location labels sent on Save. They stay null until bindAddress copies them from the
     * edited record or the picker callback sets them.
     */
    private String province;
    private String city;
    private String region;
    private AddressPickerDialog cityPickerDialog;
    /**
     * Last indexes from the picker, handed back to the dialog on reopen so it starts at the
     * previous choice. Null before the first pick.
     */
    private int[] selectedIndexes;

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_add_address;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        addressEntity = (AddressManagementListEntity) getIntent().getSerializableExtra("address");
        // Edit mode only: fills the form and reveals the delete button.
        if (addressEntity != null) {
            bindAddress(addressEntity);
        }
        titleBar.setTitleText(getString(R.string.shopping_lib_add_address_title_text));
        Gson gson = new Gson();
        // The region file is parsed once per screen into a province → city → region tree. Its list
        // positions are the indexes the picker reports.
        addressBeans = gson.fromJson(readRegionJson(), new TypeToken<List<AddressBean>>() {
        }.getType());
        cityPickerDialog = new AddressPickerDialog(this, R.style.dialogBase, addressBeans);
        // Each confirmed pick arrives as an int[] of positions into addressBeans.
        cityPickerDialog.setOnSelectListener(indexes -> updateCityText(indexes));

    }

    /**
     * 根据index 更新对应地址信息
     */
    private void updateCityText(int[] indexes) {
        // Logs the values as they were before this pick replaces them.
        Logger.log(TAG, "province=" + province + ",city=" + city + ",region=" + region);
        this.selectedIndexes = indexes;
        int length = indexes.length;
        // Three indexes mean province, city and region. For example, {2,0,5} takes the label at
        // addressBeans[2], then its child 0, then that child's child 5, and shows "P-C-R".
        if (length == 3) {
            province = addressBeans.get(indexes[0]).getLabel();
            city = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getLabel();
            region = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getLabel();
            tvCityChange.setText(String.format("%s-%s-%s", province, city, region));
            Logger.log(TAG, "1province=" + province + ",city=" + city + ",region=" + region);
        } else {
            province = addressBeans.get(indexes[0]).getLabel();
            city = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getLabel();
            region = city;
            tvCityChange.setText(String.format("%s-%s", province, city));
            Logger.log(TAG, "2province=" + province + ",city=" + city + ",region=" + region);
        }
    }

    /**
     * 绑定地址
     */
    private void bindAddress(AddressManagementListEntity address) {
        // The default flag is stored as an int, and only 1 checks the box.
        cbDefaultAddress.setChecked(address.getDefaultX() == 1);
        tvUserName.setText(address.getName());
        etCall.setText(address.getPhone());
        etAddress.setText(address.getDetail());
        tvCityChange.setText(String.format("%s-%s-%s", address.getProvince(), address.getCity(), address.getRegion()));
        // Seeding these keeps the original location if the user saves without reopening the
        // picker.
        province = address.getProvince(); city = address.getCity(); region = address.getRegion();
        // bindAddress is the only place in this class that shows the delete button.
        tvDeleteAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public Class<AddressEditPresenter> setPresenter() {
        return AddressEditPresenter.class;
    }

    @Override
    public void getData() {
        initPresenter();
    }

    private void initPresenter() {
        // Preselects the first label, then installs the label list supplied by the presenter. This
        // relies on presenter already being created by the base activity.
        labelView.setSelects(0);
        labelView.setLabels(presenter.getAddressTypes());
        labelView.setOnLabelClickListener(this::onLabelClick);
    }

    private void onLabelClick(View view, String label, int position) {
        // Only the label text is forwarded; the presenter keeps the chosen type for the next add
        // or edit.
        presenter.setAddressType(label);
    }


    @Override
    public void onError(Throwable throwable) {
        Logger.log(TAG, throwable.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
        // Any status value just closes the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void showEditDialog() {
    }

    @OnClick({R2.id.tvSave, R2.id.tvDeleteAddress, R2.id.tvCityChange})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tvSave) {
            // Field values are trimmed, then handed to the presenter together with the
            // picker-derived province, city and region.
            String userName = tvUserName.getText().toString().trim();
            String call = etCall.getText().toString().trim();
            String doorNumber = etAddress.getText().toString().trim();
            boolean isDefaultAddress = cbDefaultAddress.isChecked();
            // No edited record means add; otherwise the edit carries the record's address_id.
            if (addressEntity == null) {
                // The loading dialog is shown before the presenter call; the validation callbacks
                // below hide it again.
                showLoadingDialog(getString(R.string.shopping_lib_loading));
                presenter.addAddress(userName, call, province, city, region, doorNumber, isDefaultAddress);
            } else {
                showLoadingDialog(getString(R.string.shopping_lib_loading));
                presenter.editAddress(userName, call, province, city, region, doorNumber, isDefaultAddress, addressEntity.getAddress_id());
            }

        } else if (v.getId() == R.id.tvDeleteAddress) {
            showLoadingDialog(getString(R.string.shopping_lib_loading));
            // The whole record is passed. deleteAddressSuccess or showDeleteAddressMsg reports the
            // outcome.
            presenter.deleteAddress(addressEntity);

        } else if (v.getId() == R.id.tvCityChange) {
            // Restores the previous pick (null if there is none yet) before showing the picker.
            cityPickerDialog.setSelectedIndexes(selectedIndexes);
            cityPickerDialog.show();
        }
    }

    @Override
    public boolean notUserName() {
        // Each validation callback hides the loading dialog opened in onViewClicked, toasts its
        // message and returns true.
        hideLoadingDialog();
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_not_user_name));
        return true;
    }

    @Override
    public boolean notPhoneNumber() {
        hideLoadingDialog();
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_not_phone_number));
        return true;
    }

    @Override
    public boolean phoneNumberWrongful() {
        hideLoadingDialog();
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_phone_number_wrongful));
        return true;
    }

    @Override
    public boolean notCity() {
        hideLoadingDialog();
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_not_city));
        return true;
    }

    /**
     * Returns true without closing the loading dialog or showing a message.
     */
    public boolean notDoorNumber() {
        return true;
    }

    @Override
    public boolean notAddress() {
        hideLoadingDialog();
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_not_addrass));
        return true;
    }

    @Override
    public void notAddressId() {
        // With no id to act on, the screen closes after the toast.
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_not_addrass_id));
        finish();
    }

    @Override
    public void deleteAddressSuccess() {
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_delete_address_success));
        finish();
    }

    @Override
    public void showDeleteAddressMsg(String msg) {
        ToastUtils.getInstance().showShort(context, msg);
    }

    @Override
    public void addSuccess(AddressManagementListEntity entity) {
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_add_address_success));
        Intent intent = new Intent();
        intent.putExtra("data", entity);
        // -1 is Activity.RESULT_OK. The new entity goes back under "data", the same key
        // AddressManagementActivity uses for a picked address.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void addErrorToast(String msg) {
        ToastUtils.getInstance().showShort(context, msg);
    }

    @Override
    public void editSuccess() {
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_edit_address_success));
        // Closes without a result. A list that reloads in onResume, such as
        // AddressManagementActivity, shows the change on return.
        finish();
    }

    @Override
    public void editErrorToast(String msg) {
        ToastUtils.getInstance().showShort(context, msg);
    }

    private String readRegionJson() {
        // Reads assets/region.json line by line into one string. Line breaks are dropped, which
        // JSON tolerates.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager
                    .open("region.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On a read failure the trace is printed and whatever was read so far is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

}
