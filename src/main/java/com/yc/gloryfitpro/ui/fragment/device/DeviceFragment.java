/*
 * Device tab that lists device functions in a RecyclerView. It shows the full or the default set
 * depending on the connection state and rebuilds the list whenever the observed Bluetooth
 * connection state changes.
 */
package com.yc.gloryfitpro.ui.fragment.device;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yc.gloryfitpro.databinding.FragmentDeviceBinding;
import com.yc.gloryfitpro.presenter.base.BasePresenter;
import com.yc.gloryfitpro.ui.activity.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备页：未连接时显示默认功能，连接后显示全部功能
 */
public class DeviceFragment extends BaseFragment<FragmentDeviceBinding, BasePresenter> {
    /**
     * Final and shared with the adapter, so DeviceFunctionUtils must change this list in place; a
     * replacement list would never reach the adapter.
     */
    private final List<DeviceFunctionBean> mLists = new ArrayList<>();
    private DeviceDataAdapter adapter;

    @Override
    public void init() {
        adapter = new DeviceDataAdapter(mContext, mLists);
        binding.rvDeviceFunction.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvDeviceFunction.setAdapter(adapter);
        refreshFunction();
        // The emitted state value is ignored; refreshFunction asks isConnected again.
        appCommonViewModel.bleConnectState.observe(getViewLifecycleOwner(), state -> refreshFunction());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private void refreshFunction() {
        if (isConnected()) {
            DeviceFunctionUtils.getAllFunction(mLists);
        } else {
            DeviceFunctionUtils.getDefaultFunction(mLists);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }
}
