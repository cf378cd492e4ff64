/*
 * Runs the app's home screen: today's steps, calories and distance with three progress rings, a
 * weather line, and a one-column list of health feature entries that open detail screens. Device
 * state reaches it through appCommonViewModel LiveData (connection, sync progress, per-item
 * updates), EventBus events and a registered DeviceRkListener. Each of these paths ends in
 * setSmartHeaderView, a presenter request or an adapter notify. The entry list is rebuilt in place
 * from item JSON kept in SPDao, or from platform defaults that are then saved there. init must
 * create list and adapter before filling them, and the listener it registers is removed in
 * onDestroy.
 */
package com.yc.gloryfitpro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.bean.EventBus.EventBusChatGpt;
import com.yc.gloryfitpro.bean.EventBus.EventBusConnectStatus;
import com.yc.gloryfitpro.bean.EventBus.EventBusDistanceUnit;
import com.yc.gloryfitpro.bean.EventBus.EventBusFitnessUpdate;
import com.yc.gloryfitpro.bean.EventBus.EventBusWeather;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;
import com.yc.gloryfitpro.config.DevicePlatform;
import com.yc.gloryfitpro.config.GlobalVariable;
import com.yc.gloryfitpro.config.IMIKIRkSupportUtils;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.FragmentHomeBinding;
import com.yc.gloryfitpro.entity.eventbus.NormalEvent;
import com.yc.gloryfitpro.entity.home.IMIKIHomeItemInfo;
import com.yc.gloryfitpro.listener.RecycleItemListener;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.model.main.MainHomeModelImpl;
import com.yc.gloryfitpro.presenter.main.MainHomePresenter;
import com.yc.gloryfitpro.rksdk.listener.DeviceRkListener;
import com.yc.gloryfitpro.rksdk.listener.DeviceRkListenerManager;
import com.yc.gloryfitpro.ui.activity.base.BaseFragment;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.activity.main.home.ChatGPTActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsBpActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsCsBpActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsElBpActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsFatigueActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsMoodActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsOxygenActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsPressureActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsRateActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsTemperatureActivity;
import com.yc.gloryfitpro.ui.activity.main.home.HomeItemManageActivity;
import com.yc.gloryfitpro.ui.activity.main.home.IMIKIConnectHelpActivity;
import com.yc.gloryfitpro.ui.activity.main.home.IMIKIDetailsSleepActivity;
import com.yc.gloryfitpro.ui.activity.main.home.IMIKIDetailsStepActivity;
import com.yc.gloryfitpro.ui.activity.main.home.MenstrualActivity;
import com.yc.gloryfitpro.ui.activity.main.home.MenstrualSettingActivity;
import com.yc.gloryfitpro.ui.activity.main.home.WeatherActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPermissionSettingsActivity;
import com.yc.gloryfitpro.ui.adapter.main.FragmentHomeItemAdapter;
import com.yc.gloryfitpro.ui.customview.smart.ClassicsHeaderClickListener;
import com.yc.gloryfitpro.ui.customview.smart.FyOnMultiPurposeListener;
import com.yc.gloryfitpro.ui.dialog.CustomAutoQuitDialog;
import com.yc.gloryfitpro.ui.dialog.NoTitleDoubleDialog;
import com.yc.gloryfitpro.ui.dialog.SwitchCityDialog;
import com.yc.gloryfitpro.ui.view.main.MainHomeView;
import com.yc.gloryfitpro.utils.DensityUtil;
import com.yc.gloryfitpro.utils.HomeItemManageUtil;
import com.yc.gloryfitpro.utils.MenstrualUtil;
import com.yc.gloryfitpro.utils.NetworkUtils;
import com.yc.gloryfitpro.utils.PermissoinUploadUtil;
import com.yc.gloryfitpro.utils.StringUtil;
import com.yc.gloryfitpro.utils.TempratureUtils;
import com.yc.gloryfitpro.utils.UtePermissionsUtils;
import com.yc.gloryfitpro.utils.Utils;
import com.yc.gloryfitpro.utils.WeatherUtil;
import com.yc.gloryfitpro.utils.gpsstatus.GpsUtils;
import com.yc.gloryfitpro.utils.gptapi.GptApiUtils;
import com.yc.gloryfitpro.utils.recycleview.MarginDecoration;
import com.yc.gloryfitpro.utils.recycleview.MyGridLayoutManager;
import com.yc.gloryfitpro.utils.strava.StravaUploadUtils;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.MoodSensorInterfaceInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding, MainHomePresenter> implements MainHomeView {
    private final String TAG = "HomeFragment";
    /**
     * Built in initView around list; each change made to list below is followed by a notify call
     * on it.
     */
    private FragmentHomeItemAdapter myAdapter;
    /**
     * Registered once in registerForResult and shared by the cycle entry click and the item-manage
     * button, so both of their results land in the same callback.
     */
    ActivityResultLauncher<Intent> resultLauncher = null;
    /**
     * City of the last weather request, read back from SPDao on each location fix; the switch-city
     * dialog's cancel button requests weather for it to keep the old city.
     */
    private CityInfo mLastCityInfo = new CityInfo();
    /**
     * Set when the weather row is tapped without location permission; the permission callback
     * opens the weather screen only while it is still true, and it is cleared on a grant or on
     * cancel.
     */
    private boolean requestLocationPermissionsForWeather = false;
    /**
     * Entries shown by myAdapter, kept as one instance and refilled with clear and addAll; every
     * entry placed here by this fragment has status 1.
     */
    private List<IMIKIHomeItemInfo> list;

    @Override
    public MainHomePresenter getPresenter() {
        // Each call creates a new presenter, wired to a fresh MainHomeModelImpl and to this
        // fragment as its MainHomeView.
        return new MainHomePresenter(new MainHomeModelImpl(), this);
    }

    @Override
    public void init() {
        addClickListener(new int[]{R.id.top_ui, R.id.ll_weather, R.id.but_home_icon_switch, R.id.clHomeRoot, R.id.ivChatGpt});//注册点击事件监听
        // Registered here and unregistered in onDestroy, so real-time device callbacks reach this
        // fragment between the two.
        DeviceRkListenerManager.getInstance().registerListener(deviceRkListener);
        initObserveBleConnectState();
        // initView must run before switchItemVisibleAndNotify, because it creates myAdapter;
        // otherwise the first fill of list would not be notified.
        initView();
        initSmartRefreshLayout();
        switchItemVisibleAndNotify();
        updateHomeConnectStatus();//更新首页当前的连接状态
        // The launcher is registered once during setup, as AndroidX requires
        // registerForActivityResult before the fragment is started, and not at click time.
        registerForResult();
        // Starts a location fix at once when permission and GPS allow; the weather request follows
        // from onLocationSuccess.
        myStartLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the last saved forecast right away, before any new location fix or weather request
        // completes.
        updateWeatherUi(SPDao.getInstance().getFutureWeatherInfo());
        // The static flag is cleared only when an adapter exists to refresh, so a resume before
        // initView leaves it pending for a later resume.
        if (MenstrualUtil.firstStartMenstrual) {
            if (myAdapter != null) {
                MenstrualUtil.firstStartMenstrual = false;
                myAdapter.notifyDataSetChanged();
            }
        }

        // The presenter receives the current camera permission result each time the screen
        // resumes.
        mPresenter.checkCameraPermission(UtePermissionsUtils.getInstance().checkPermissionCamera(getActivity()));

        // Only a connected device gets the presenter's resume work, which is handed syncDataState.
        if (isConnected()) {
            mPresenter.onResume(appCommonViewModel.syncDataState);
        }
    }

    private void registerForResult() {
        resultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                            IMIKIUteLog.e(TAG, "registerForResult  = " + result.getResultCode());
                            // A RESULT_OK result rebuilds list from the stored item JSON, when it
                            // exists, and re-notifies every row since order and visibility may
                            // both have changed.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                IMIKIUteLog.e(TAG, "获取返回的结果 = " + SPDao.getInstance().getHomeItemManageJson());
                                if (SPDao.getInstance().containsHomeItemManageJson()) {//从首页获取本地当前默认的功能入口顺序
                                    if (list != null
                                            && myAdapter != null) {
                                        list.clear();
                                        list.addAll(getSupAndVisibleItem());
                                        myAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (result.getResultCode() == 20230822) {
                                if (SPDao.getInstance().containsMenstruationStartTime()) {//有经期来源
                                    if (list != null
                                            && myAdapter != null) {
                                        list.clear();
                                        list.addAll(getSupAndVisibleItem());
                                        myAdapter.notifyItemView(10);
                                    }
                                }
                            }
                        }
                );
    }

    /**
     * 更新首页当前的连接状态
     */
    private void updateHomeConnectStatus() {
        // Unbound: header -1, rings reset to zero placeholders, and list rebuilt, which gives the
        // single sleep entry when nothing is connected either.
        if (SPDao.getInstance().getBindDeviceStatus() != 1) {//没有绑定设备
            setSmartHeaderView(-1);
            updateStepsCalorieDistance(0, 0, 0);
            switchItemVisibleAndNotify();
        } else {
            if (!isConnected()) {//没有连接上
                setSmartHeaderView(0);
            } else {//已经连接上
                IMIKIUteLog.i(TAG, "getSyncState() = " + getSyncState());
                // A sync state above -1 leads to header 5 only once the sync is finished,
                // otherwise the header is left as the sync observer set it; at -1 or below a sync
                // is started here under header 4.
                if (getSyncState() > -1) {//已经同步过
                    if (isConnectedAndSyneFinished()) {//已经同步完成
                        setSmartHeaderView(5);
                    }
                } else {//等待做同步操作
                    setSmartHeaderView(4);
                    mPresenter.doAsyncTask(appCommonViewModel.syncDataState);
                }
            }
        }
    }

    /**
     * 监听设备连接状态
     */
    private void initObserveBleConnectState() {
        // Observing with this fragment as owner ties delivery to its lifecycle, so these callbacks
        // stop once it is destroyed.
        appCommonViewModel.bleConnectState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                IMIKIUteLog.i(TAG, " 得到的数据 连接状态 bleConnectState " + status);
                // Status 0 carries no label; when a sync was left unfinished, 1000 is posted
                // first, the value the sync observer treats as success, and then the header is
                // recomputed.
                if (status == 0) {
                    if (!isSyneFinished()) {
                        appCommonViewModel.syncDataState.postValue(1000);
                    }
                    updateHomeConnectStatus();//更新首页当前的连接状态
                } else if (status == 1) {//正在准备连接
                    setSmartHeaderView(1);
                } else if (status == 2) {//已经连接
                    // checkIsMoreItem must run before the rebuild, because it may rewrite the
                    // stored item JSON that switchItemVisibleAndNotify reads.
                    checkIsMoreItem();//判断是否有新增的功能
                    switchItemVisibleAndNotify();
                    updateHomeConnectStatus();//更新首页当前的连接状态
                    // After updateHomeConnectStatus, any sync state other than 1000, 1001 or -1
                    // forces the syncing header 4 again.
                    if (getSyncState() != 1000
                            && getSyncState() != 1001
                            && getSyncState() != -1) {
                        setSmartHeaderView(4);
                    }
                } else if (status == 3) {//正在连接设备
                    setSmartHeaderView(0);
                }
            }
        });

        appCommonViewModel.syncDataState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                IMIKIUteLog.i(TAG, "首页 接收同步状态 " + status);
                // Sync reports are ignored while disconnected, including a 1000 posted by the
                // connection observer after a drop.
                if (!isConnected()) {
                    return;
                }
                // Both success values upload sport data, re-request today's totals, close the
                // header and update the device database; only 1000 also starts a location fix, so
                // 1001 skips the weather refresh that follows it.
                if (status == 1000
                        || status == 1001) {//同步成功
                    StravaUploadUtils.getInstance().uploadSportData();
                    mPresenter.getTodayStep();//获取计步观察者对象
                    setSmartHeaderView(5);
                    mPresenter.updateRkDatabase(mContext);
                    if (myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                    if (status == 1000) {
                        myStartLocation();
                    }
                } else if (status != -1
                        && status != 16) {//除 -1 和 16(正在做实时数据操作) 外都是正在同步
                    // Every other value except -1 and 16 shows the syncing header; those two leave
                    // it untouched.
                    setSmartHeaderView(4);
                }
            }
        });

        appCommonViewModel.syncDataUpdate.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // type is forwarded as an item id; the real-time callbacks post 3, 4 and 7,
                // matching the blood pressure, oxygen and pressure cases of the click switch.
                myAdapter.notifyItemView(type);
            }
        });
    }

    private void initSmartRefreshLayout() {
        binding.srlMainLayout.setOnRefreshListener(new FyOnMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                IMIKIUteLog.d(TAG, "srl_main_layout onHeaderFinish");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                IMIKIUteLog.d(TAG, "srl_main_layout onRefresh");
                // A pull while connected and synced starts a refresh sync; unbound, the spinner
                // closes at once; bound but not synced, it keeps running until
                // setSmartHeaderView(5) closes it.
                if (isConnectedAndSyneFinished()) {
                    mPresenter.doRefreshAsyncTask(appCommonViewModel.syncDataState);
                } else {
                    if (SPDao.getInstance().getBindDeviceStatus() != 1) {
                        binding.srlMainLayout.finishRefresh();
                    }
                }
            }
        });
        binding.cclhMainCircle.setHeaderClickListener(new ClassicsHeaderClickListener() {
            @Override
            public void onSyncing() {
                IMIKIUteLog.d("srl_main_layout onSyncing");
            }

            @Override
            public void onToDeviceConnect() {//跳到设备页面
                IMIKIUteLog.d(TAG, "srl_main_layout onToDeviceConnect");
                showDeviceFragment();
            }

            @Override
            public void onBluetoothDisconnect() {//打开连接帮助页面
                IMIKIUteLog.d(TAG, "srl_main_layout onBluetoothDisconnect");
                // The help screen opens only for a bound device; for an unbound one the tap does
                // nothing.
                if (SPDao.getInstance().getBindDeviceStatus() == 1) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.startActivity(new Intent(activity, IMIKIConnectHelpActivity.class));
                    }
                }
            }

            @Override
            public void onUnbindCloseTip() {
                binding.srlMainLayout.finishRefresh();
            }
        });
    }

    /**
     * 更新下拉头部状态：-1、0、1、4 时开始刷新动画，5 时结束刷新
     */
    private void setSmartHeaderView(int headerState) {
        IMIKIUteLog.i(TAG, "setSmartHeaderView state = " + headerState + ",srlMainLayout.getState() =" + binding.srlMainLayout.getState());
        // The header view is updated for every state, but the refresh animation is touched only
        // for -1, 0, 1, 4 and 5; other values leave the spinner as it is.
        binding.cclhMainCircle.setHeaderView(headerState);
        if (headerState == -1
                || headerState == 0
                || headerState == 1
                || headerState == 4) {
            // Skipped while already refreshing so repeated calls do not restart the animation;
            // scrolling to the top first keeps the header in view.
            if (binding.srlMainLayout.getState() != RefreshState.Refreshing) {
                binding.mNestedScrollView.scrollTo(0, 0);
                binding.srlMainLayout.autoRefreshAnimationOnly();
            }
        } else if (headerState == 5) {
            // finishRefresh runs only from states where the spinner is open or being pulled, so a
            // 5 arriving while idle changes nothing.
            if (binding.srlMainLayout.getState() == RefreshState.Refreshing
                    || binding.srlMainLayout.getState() == RefreshState.PullDownToRefresh
                    || binding.srlMainLayout.getState() == RefreshState.RefreshReleased) {
                binding.srlMainLayout.finishRefresh();
            }
        }
    }

    private void initView() {
        if (list == null) {
            list = new ArrayList<>();
        }
        myAdapter = new FragmentHomeItemAdapter(mContext, list);
        binding.mRecyclerView.addItemDecoration(new MarginDecoration(DensityUtil.dp2px(mContext, 6)));
        // A span count of 1 lays entries out in a single column; MarginDecoration above adds a 6
        // dp gap converted to pixels.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mContext, 1);
        binding.mRecyclerView.setLayoutManager(gridLayoutManager);
        binding.mRecyclerView.setAdapter(myAdapter);
        myAdapter.setRecycleItemListener(new RecycleItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps whose position is outside the current list, or whose entry is null, are
                // ignored.
                if (list != null
                        && list.size() > position
                        && list.get(position) != null) {
                    switch (list.get(position).getId()) {
                        case 0:
                            // The steps entry only re-requests today's totals and opens no screen.
                            mPresenter.getTodayStep();
                            break;
                        case 1://心率
                            Intent rate = new Intent(mContext, DetailsRateActivity.class);
                            startActivity(rate);
                            break;
                        case 2://睡眠
                            Intent sleep = new Intent(mContext, IMIKIDetailsSleepActivity.class);
                            startActivity(sleep);
                            break;
                        case 3://血压
                            // Checked in this order, so a device reporting both CS and EL blood
                            // pressure support opens the CS screen; neither falls back to
                            // DetailsBpActivity.
                            if (IMIKIRkSupportUtils.isSupCsBp()) {
                                Intent csBpActivity = new Intent(mContext, DetailsCsBpActivity.class);
                                startActivity(csBpActivity);
                            } else if (IMIKIRkSupportUtils.isSupElBp()) {
                                Intent bp = new Intent(mContext, DetailsElBpActivity.class);
                                startActivity(bp);
                            } else {
                                Intent bp = new Intent(mContext, DetailsBpActivity.class);
                                startActivity(bp);
                            }
                            break;
                        case 4://血氧
                            Intent oxygen = new Intent(mContext, DetailsOxygenActivity.class);
                            startActivity(oxygen);
                            break;
                        case 6://体温
                            Intent temperatureIntent = new Intent(mContext, DetailsTemperatureActivity.class);
                            startActivity(temperatureIntent);
                            break;
                        case 7://压力
                            Intent pressureIntent = new Intent(mContext, DetailsPressureActivity.class);
                            startActivity(pressureIntent);
                            break;
                        case 8://疲劳
                            Intent fatigueIntent = new Intent(mContext, DetailsFatigueActivity.class);
                            startActivity(fatigueIntent);
                            break;
                        case 9://心情
                            Intent moodIntent = new Intent(mContext, DetailsMoodActivity.class);
                            startActivity(moodIntent);
                            break;
                        case 10://生理周期
                            // Before the first cycle setup the settings screen opens, afterwards
                            // the cycle screen; both go through resultLauncher so the 20230822
                            // result can refresh the cycle entry.
                            Intent intent = new Intent();
                            if (SPDao.getInstance().getFirstOpenMenstrual()) {
                                intent = new Intent(mContext, MenstrualSettingActivity.class);
                            } else {
                                intent = new Intent(mContext, MenstrualActivity.class);
                            }
                            if (mContext != null && resultLauncher != null) {
                                resultLauncher.launch(intent);
                            }
                            break;
                        // Ids with no case here, such as 5, open nothing.
                        default:
                            break;
                    }
                }
            }
        });
        // Zero totals render as placeholders and empty rings until the first real totals arrive.
        updateStepsCalorieDistance(0, 0, 0);
    }

    private float mTodayDistance = 0.0f;

    /**
     * 更新步数，卡路里，距离
     */
    private void updateStepsCalorieDistance(int todayStepCount, float todayCalories, float todayDistance) {
        // Keeps the latest raw distance as passed in, before any unit conversion.
        mTodayDistance = todayDistance;
        // Targets are read from SPDao on every call, so a changed goal shows on the next update.
        int todayStepTarget = SPDao.getInstance().getTodayStepsTarget();
        int todayCaloriesTarget = SPDao.getInstance().getTodayCaloriesTarget();
        int todayDistanceTarget = SPDao.getInstance().getTodayDistanceTarget();
        binding.topUi.tvSteps.setText(String.valueOf(todayStepCount));
        // Calories go through roundingToFloat with 1 before display; the distance below uses 2.
        float finalCalories = Utils.roundingToFloat(
                1,
                todayCalories
        );
        binding.topUi.tvCalories.setText(String.valueOf(finalCalories));
        //这里的单位可能被更改,要跟着实际里程单位走
        String finalDistanceUnit;
        String finalDistance;
        // todayDistance is divided by 1000 for kilometres, e.g. 3456 becomes 3.456 before
        // rounding; the mile branch converts that same kilometre value with km2yl.
        if (SPDao.getInstance().isKmType()) {
            finalDistanceUnit = StringUtil.getInstance().getStringResources(R.string.length_unit_kilometer);
            finalDistance = String.valueOf(Utils.roundingToFloat(2, todayDistance / 1000f));
        } else {
            finalDistanceUnit = StringUtil.getInstance().getStringResources(R.string.length_unit_mile);
            finalDistance = String.valueOf(Utils.roundingToFloat(2, Utils.km2yl(todayDistance / 1000f)));
        }
        binding.topUi.tvDistance.setText(finalDistance);
        binding.topUi.tvDistanceUnit.setText(finalDistanceUnit);

        // The step target must be positive. This is float division, rounded by the 0.5: 4600
        // steps with a target of 8000 gives 57.5 + 0.5 = 58.0, which casts to 58.
        int stepsRingValue = (int) (todayStepCount * 100f / todayStepTarget + 0.5f);
        // No cap is applied here: 12000 steps against a target of 8000 passes 150 to the ring.
        binding.topUi.circleMainSports.updateProgressMainNoData(stepsRingValue);

        // todayCalories is a float, so this is float division too: 150 against a target of 400
        // gives 37.5 + 0.5 = 38.0, cast to 38.
        int caloriesRingValue = (int) (todayCalories * 100 / todayCaloriesTarget + 0.5f);
        binding.topUi.circleMainCal.updateProgressMainNoData(caloriesRingValue);

        // Same rounding for distance against its target: 2500 against 5000 gives 50.5, cast to 50.
        int distanceRingValue = (int) (todayDistance * 100 / todayDistanceTarget + 0.5f);
        binding.topUi.circleMainDistance.updateProgressMainNoData(distanceRingValue);

        // These run after the numbers were set and overwrite them with placeholders; for calories
        // and distance, values up to 0.00001f count as zero.
        if (todayStepCount <= 0) {
            binding.topUi.tvSteps.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        }
        if (todayCalories <= 0.00001f) {
            binding.topUi.tvCalories.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        }
        if (todayDistance <= 0.00001f) {
            binding.topUi.tvDistance.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        }
    }

    /**
     * 显示连接设备的界面
     */
    private void showDeviceFragment() {
        FragmentActivity activity = getActivity();
        // Only a MainActivity host can switch tabs, here to index 2; with any other host this does
        // nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTabSelectionFragment(2);
        }
    }

    /**
     * Any NormalEvent re-requests today's totals, but only when connected and synced; the event's
     * content is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NormalEvent messageEvent) {
        IMIKIUteLog.e(TAG, " messageEvent " + new Gson().toJson(messageEvent));
        if (isConnectedAndSyneFinished()) {
            mPresenter.getTodayStep();//获取计步观察者对象
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusConnectStatus(EventBusConnectStatus event) {
        // Event type 2 starts a sync and calls GptApiUtils.getInstance only for its side effect,
        // discarding the result; other types are ignored.
        if (event.getEventType() == 2) {
            mPresenter.doAsyncTask(appCommonViewModel.syncDataState);
            GptApiUtils.getInstance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusDistanceUnit(EventBusDistanceUnit event) {
        if (event.getEventType() == 1) {
            updateDistanceUnit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusWeather(EventBusWeather event) {
        // Type 1 re-runs location, which leads to a weather request when the fix succeeds.
        if (event.getEventType() == 1) {
            myStartLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusFitnessUpdate(EventBusFitnessUpdate event) {
        // Type 1 passes the event's own type to the presenter together with syncDataState.
        if (event.getEventType() == 1) {
            mPresenter.doFitnessUpdateNotifyAsyncTask(appCommonViewModel.syncDataState, event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusChatGpt(EventBusChatGpt event) {
        // isFragmentResume keeps the chat screen from opening while the home screen is not
        // resumed.
        if (event.getEventType() == 1
                && isFragmentResume) {
            startActivity(new Intent(mContext, ChatGPTActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_ui) {//详细界面
            startActivity(new Intent(mContext, IMIKIDetailsStepActivity.class));
        } else if (view.getId() == R.id.ll_weather) {//天气界面
            //判断位置信息权限
            if (UtePermissionsUtils.getInstance().checkPermissionLocationForeground(getActivity())) {//获取位置的权限
                startActivity(new Intent(mContext, WeatherActivity.class));
            } else {
                // The flag marks that a later grant should open the weather screen; dialog type 56
                // routes the dialog buttons into the weather permission flow.
                requestLocationPermissionsForWeather = true;
                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.permission_location_for_weather), 56);
            }
        } else if (view.getId() == R.id.but_home_icon_switch) {//功能切换
            // Results from the manage screen come back through registerForResult, where RESULT_OK
            // rebuilds the list.
            if (mContext != null && resultLauncher != null) {
                Intent intent = new Intent(mContext, HomeItemManageActivity.class);
                resultLauncher.launch(intent);
            }
        } else if (view.getId() == R.id.ivChatGpt) {//ChatGPT
            //跳转到chatGPT的页面
            Intent intent = new Intent(mContext, ChatGPTActivity.class);
            // The extra is set only on this path; the EventBus path starts the same activity
            // without it.
            intent.putExtra("is_app_enter", true);
            startActivity(intent);
        }
    }

    /**
     * 今日步数
     *
     * @param todayStepCount 今日步数
     * @param totalCal       卡路里
     * @param totalDistance  距离
     */
    @Override
    public void todayStepsCalorieDistance(int todayStepCount, float totalCal, float totalDistance) {
        updateStepsCalorieDistance(todayStepCount, totalCal, totalDistance);
    }

    @Override
    public void onLocationSuccess(CityInfo cityInfo) {
        IMIKIUteLog.i(TAG, "HomeFragment onLocationSuccess CityInfo =" + new Gson().toJson(cityInfo));
        // The new fix is saved before mLastCityInfo is read back from SPDao.
        GpsUtils.saveCurrentGpsInfo(cityInfo, true);
        mLastCityInfo = SPDao.getInstance().getLastCityInfo();
        String lastDistrictZh = mLastCityInfo.getDistrictZh();
        String newDistrictZh = cityInfo.getDistrictZh();
        boolean isChangeCity = false;
        // A city change needs both district names non-empty and different ignoring case; names
        // differing only in letter case, or an empty name on either side, count as no change and
        // weather is requested for the new fix directly.
        if (!TextUtils.isEmpty(newDistrictZh) && !TextUtils.isEmpty(lastDistrictZh)) {
            isChangeCity = !newDistrictZh.equalsIgnoreCase(lastDistrictZh);
        }
        if (isChangeCity) {
            showSwitchCityDialog(cityInfo);
        } else {
            mPresenter.requestWeatherFromServer(cityInfo);
        }
    }

    @Override
    public void onLocationFail(int errorCode) {
        IMIKIUteLog.i(TAG, "HomeFragment onLocationFail errorCode =" + errorCode);
    }

    @Override
    public void requestWeatherSuccess(FutureWeatherInfo futureWeatherInfo) {
        IMIKIUteLog.i(TAG, "HomeFragment requestWeatherSuccess FutureWeatherInfo =" + new Gson().toJson(futureWeatherInfo));
        // Saved first so onResume can redraw it later without a new request.
        SPDao.getInstance().setFutureWeatherInfo(futureWeatherInfo);
        updateWeatherUi(futureWeatherInfo);
        if (isConnected()) {
            // Weather is pushed only to a connected device, and skipped only for a JL-platform
            // device whose getOnlyJLoTAUuid flag is true.
            if (!DevicePlatform.getInstance().isJLPlatform()
                    || !SPDao.getInstance().getOnlyJLoTAUuid()) {
                mPresenter.setFutureWeatherToBle(futureWeatherInfo);//推送天气到设备
            }
        }
    }

    private void switchItemVisibleAndNotify() {
        // The ChatGPT icon also depends on device support, so it is refreshed together with the
        // list.
        updateChatGptIcon();
        switchItemVisible();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    private void switchItemVisible() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        // Only a device that is both unbound and disconnected gets the single sleep entry; bound
        // or connected goes to the else branch.
        if (SPDao.getInstance().getBindDeviceStatus() != 1
                && !isConnected()) {
            list.add(new IMIKIHomeItemInfo(2, 1));
            return;
        } else {
            // Stored JSON wins over defaults; the default builders also save their result, so
            // later calls take the stored branch.
            if (SPDao.getInstance().containsHomeItemManageJson()) {//从首页获取本地当前默认的功能入口顺序
                list.addAll(getSupAndVisibleItem());
            } else {//如果没有获取到 就获取默认的功能按照默认功能进行排列
                if (DevicePlatform.getInstance().isRKPlatform()) {
                    initSupItem(list);
                } else {
                    initSupJxItem(list, false);
                }
            }
        }
    }

    @Override
    public void requestWeatherFail(int errCode, Throwable e) {
        IMIKIUteLog.i(TAG, "HomeFragment requestWeatherFail errorCode =" + errCode + ",e =" + e);
    }

    /**
     * Builds the RK defaults and saves them as the stored item JSON.
     */
    private void initSupItem(List<IMIKIHomeItemInfo> list) {
        initSupItem(list, false);
    }

    /**
     * Fills list with one status-1 entry per supported feature in the fixed order 0, 2, 1, 4, 3,
     * then 5 to 10, which becomes the default display order; isCompare true skips saving so
     * checkIsMoreItem can compare without overwriting.
     */
    private void initSupItem(List<IMIKIHomeItemInfo> list, boolean isCompare) {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        if (IMIKIRkSupportUtils.isSupBodyFatFun()) {
            list.add(new IMIKIHomeItemInfo(0, 1));
        }
        if (IMIKIRkSupportUtils.isSupSleepFun()) {
            list.add(new IMIKIHomeItemInfo(2, 1));
        }
        if (IMIKIRkSupportUtils.isSupHeartRateFun()) {
            list.add(new IMIKIHomeItemInfo(1, 1));
        }
        if (IMIKIRkSupportUtils.isSupOxygenFun()) {
            list.add(new IMIKIHomeItemInfo(4, 1));
        }
        if (IMIKIRkSupportUtils.isSupBpFun()) {
            list.add(new IMIKIHomeItemInfo(3, 1));
        }
        if (IMIKIRkSupportUtils.isSupEcgFun()) {
            list.add(new IMIKIHomeItemInfo(5, 1));
        }
        if (IMIKIRkSupportUtils.isSupTemperatureFun()) {
            list.add(new IMIKIHomeItemInfo(6, 1));
        }
        if (IMIKIRkSupportUtils.isSupPressureFun()) {
            list.add(new IMIKIHomeItemInfo(7, 1));
        }
        if (IMIKIRkSupportUtils.isSupFatigueFun()) {
            list.add(new IMIKIHomeItemInfo(8, 1));
        }
        if (IMIKIRkSupportUtils.isSupMoodFun()) {
            list.add(new IMIKIHomeItemInfo(9, 1));
        }
        if (IMIKIRkSupportUtils.isSupPhysiologicalFun()) {
            list.add(new IMIKIHomeItemInfo(10, 1));
        }

        if (!isCompare) {
            SPDao.getInstance().setHomeItemManageJson(new Gson().toJson(list));
        }
    }

    /**
     * The non-RK default always holds sleep, heart rate, oxygen, pressure and cycle entries, plus
     * blood pressure and mood when supported, so it has 5 to 7 entries; isCompare works as in
     * initSupItem.
     */
    private void initSupJxItem(List<IMIKIHomeItemInfo> list, boolean isCompare) {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        list.add(new IMIKIHomeItemInfo(2, 1));
        list.add(new IMIKIHomeItemInfo(1, 1));
        list.add(new IMIKIHomeItemInfo(4, 1));
        if (IMIKIRkSupportUtils.isSupJxBp()) {
            list.add(new IMIKIHomeItemInfo(3, 1));
        }
        list.add(new IMIKIHomeItemInfo(7, 1));
        if (IMIKIRkSupportUtils.isSupMoodFun()) {
            list.add(new IMIKIHomeItemInfo(9, 1));
        }
        list.add(new IMIKIHomeItemInfo(10, 1));

        if (!isCompare) {
            SPDao.getInstance().setHomeItemManageJson(new Gson().toJson(list));
        }
    }

    /**
     * @return List<IMIKIHomeItemInfo>
     * @Description: 获取支持并且可见的功能
     */
    private List<IMIKIHomeItemInfo> getSupAndVisibleItem() {
        // Keeps the stored order and drops any entry whose status is not 1; a null or empty parsed
        // list gives an empty result.
        String homeItemManageJson = SPDao.getInstance().getHomeItemManageJson();
        List<IMIKIHomeItemInfo> homeItemInfoList = HomeItemManageUtil.getInstance().stringToJson(homeItemManageJson);
        List<IMIKIHomeItemInfo> finalItemInfoList = new ArrayList<>();
        if (homeItemInfoList != null
                && homeItemInfoList.size() > 0) {
            for (IMIKIHomeItemInfo item : homeItemInfoList) {
                if (item.getStatus() == 1) {
                    finalItemInfoList.add(item);
                }
            }
        }
        return finalItemInfoList;
    }

    /**
     * @Description: 判断是否有新增的功能
     */
    private void checkIsMoreItem() {
        // Without stored JSON there is nothing to compare; switchItemVisible will build defaults
        // instead.
        if (!SPDao.getInstance().containsHomeItemManageJson()) {
            return;
        }
        List<IMIKIHomeItemInfo> newItemList = new ArrayList<>();
        if (DevicePlatform.getInstance().isRKPlatform()) {
            initSupItem(newItemList, true);
        } else {
            initSupJxItem(newItemList, true);
        }
        String homeItemManageJson = SPDao.getInstance().getHomeItemManageJson();
        List<IMIKIHomeItemInfo> oldItemList = HomeItemManageUtil.getInstance().stringToJson(homeItemManageJson);
        if (oldItemList != null) {
            // Only counts are compared, hidden entries included: 7 stored entries against 8 now
            // supported rewrites the JSON, while an equal count keeps it even if the ids differ.
            if (oldItemList.size() == newItemList.size()) {
                return;
            }
            IMIKIUteLog.e(TAG, "首页功能出现size不一致 old = " + oldItemList.size() + " new = " + newItemList.size());
            // The replacement is the fresh default list, every entry at status 1 in default order,
            // so it also replaces any saved order and hidden entries.
            SPDao.getInstance().setHomeItemManageJson(new Gson().toJson(newItemList));
            if (list != null
                    && myAdapter != null) {
                list.clear();
                list.addAll(newItemList);
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 判断是否支持chatgpt
     */
    private void updateChatGptIcon() {
        if (IMIKIRkSupportUtils.isSupChatGpt()) {
            binding.ivChatGpt.setVisibility(View.VISIBLE);
        } else {
            binding.ivChatGpt.setVisibility(View.GONE);
        }
    }

    /**
     * 更新天气的UI
     *
     * @param weatherInfo
     */
    private void updateWeatherUi(FutureWeatherInfo weatherInfo) {
        // An empty day list returns early and leaves the previous temperature and icon on screen.
        if (weatherInfo.getDayWeatherList().size() == 0) {
            return;
        }
        int temperature = weatherInfo.getNowWeather().getCurrentTemperature();
        // Unit status 0 shows Celsius as stored; any other value converts with celsiusToFahrenheit
        // first.
        if (SPDao.getInstance().getTemperatureUnitStatus() == 0) {
            binding.tvWeatherTemperature.setText(
                    temperature + StringUtil.getInstance().getStringResources(R.string.celsius_unit)
            );
        } else {
            int fahrenheitTemperature = TempratureUtils.getInstance().celsiusToFahrenheit(temperature);
            binding.tvWeatherTemperature.setText(
                    fahrenheitTemperature + StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit)
            );
        }
        int weatherSmallIconId = WeatherUtil.getInstance().getWeatherSmallIconId(weatherInfo.getNowWeather().getPhenomenon());
        Drawable weatherDrawable = StringUtil.getInstance().getDrawableResources(weatherSmallIconId);
        // Bounds are set to the drawable's minimum size before it is handed to the image view.
        weatherDrawable.setBounds(0, 0, weatherDrawable.getMinimumWidth(), weatherDrawable.getMinimumHeight());
        binding.iconWeather.setImageDrawable(weatherDrawable);
    }

    /**
     * 是否正在展示切换城市的对话框
     */
    private boolean isShowSwitchCityDialog = false;

    /**
     * 是否切换城市的对话框
     *
     * @param cityInfo
     */
    private void showSwitchCityDialog(CityInfo cityInfo) {
        // The flag stops a second dialog while one is open; each button clears it again.
        if (isShowSwitchCityDialog) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SwitchCityDialog switchCityDialog = new SwitchCityDialog(getActivity());
        switchCityDialog.show();
        switchCityDialog.setComment1(String.format(
                StringUtil.getInstance().getStringResources(R.string.you_are_in),
                cityInfo.getDistrictZh()
        ));
        switchCityDialog.setComment2(StringUtil.getInstance().getStringResources(R.string.whether_to_switch));
        // Confirm requests weather for the new city; without a network it shows the no-network tip
        // and requests nothing.
        switchCityDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.txt_hao), (dialog, which) -> {
            if (!NetworkUtils.getInstance().isNetworkAvailable()) {
                showAlphaDismissDialog(2);
                dialog.dismiss();
                isShowSwitchCityDialog = false;
                return;
            }
            mPresenter.requestWeatherFromServer(cityInfo);
            dialog.dismiss();
            isShowSwitchCityDialog = false;
        });
        // Cancel requests weather again for mLastCityInfo, the previously saved city, with the
        // same network check.
        switchCityDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), (dialog, which) -> {
            if (!NetworkUtils.getInstance().isNetworkAvailable()) {
                showAlphaDismissDialog(2);
                IMIKIUteLog.i(" showSwitchCityDialog 没有网络");
                dialog.dismiss();
                isShowSwitchCityDialog = false;
                return;
            }
            mPresenter.requestWeatherFromServer(mLastCityInfo);
            dialog.dismiss();
            isShowSwitchCityDialog = false;
        });
        isShowSwitchCityDialog = true;
    }

    /**
     * 透明度渐变提示框
     *
     * @param type
     */
    private void showAlphaDismissDialog(int type) {
        // Only type 28 changes the animation duration, set before create; the message and image
        // for each type are set on the builder after the dialog is shown.
        CustomAutoQuitDialog.Builder customAutoQuitBuilder = new CustomAutoQuitDialog.Builder(mContext);
        if (type == 28) {
            customAutoQuitBuilder.setAnimDuration(500);
        }
        customAutoQuitBuilder.create().show();
        switch (type) {
            case 1://请连接设备后
                customAutoQuitBuilder.setMessage(
                        GlobalVariable.CONNECTION_STATUS == 1
                                ? StringUtil.getInstance().getStringResources(R.string.ble_connecting)
                                : StringUtil.getInstance().getStringResources(R.string.ble_unconnected_device)
                );
                break;
            case 2:
                customAutoQuitBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.no_network));
                break;
            case 5:
                customAutoQuitBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_success));
                customAutoQuitBuilder.setImageRes(R.drawable.icon_gou);
                break;
            case 4://后台同步中，请稍候
                customAutoQuitBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background_wait));
                break;
            case 28://设置成功
                customAutoQuitBuilder.setMessageVisible(false);
                customAutoQuitBuilder.setImageRes(R.drawable.icon_gou);
                break;
            case 21://心率检测中
                customAutoQuitBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
        }
    }

    /**
     * 普通的对话框
     */
    private void showNormalDialog(String message, int dialogType) {
        // The buttons act only for dialogType 56, the weather permission case; for other types
        // both just dismiss.
        NoTitleDoubleDialog normalDialog = new NoTitleDoubleDialog(getActivity());
        normalDialog.show();
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.txt_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogType == 56) {//天气
                    if (getActivity() != null) {
                        String[] permissions = UtePermissionsUtils.getInstance().locationPermissionsForeground();
                        // Foreground location permissions are requested; the weather screen opens
                        // only on a grant and only once, since the flag is cleared before opening
                        // it.
                        PermissoinUploadUtil.getInstance().requestPermission(
                                "2", getActivity(), permissions, new PermissoinUploadUtil.PermissionCallback() {
                                    @Override
                                    public void OnPermissionCallback(boolean granted) {
                                        if (granted) {
                                            if (requestLocationPermissionsForWeather) {
                                                requestLocationPermissionsForWeather = false;
                                                startActivity(new Intent(mContext, WeatherActivity.class));
                                            }
                                        }
                                    }
                                });
                    }
                }
                dialog.dismiss();
            }
        });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel drops the pending weather open and sends the user to the app's permission
                // settings screen instead.
                if (dialogType == 56) {//天气
                    requestLocationPermissionsForWeather = false;
                    startActivity(new Intent(getActivity(), IMIKIPermissionSettingsActivity.class));
                }
                dialog.dismiss();
            }
        });
        normalDialog.setComment1(message);
        // For type 56 the button labels and message are replaced with the permission wording.
        if (dialogType == 56) {
            normalDialog.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm),
                    StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), message);
        }
    }

    /**
     * 切换单位更新首页数据
     */
    private void updateDistanceUnit() {
        // Re-requests today's totals; the unit is read inside updateStepsCalorieDistance on each
        // render, so the new unit shows once totals are rendered again.
        mPresenter.getTodayStep();
    }

    /**
     * 开始定位
     */
    private void myStartLocation() {
        Activity activity = getActivity();
        // A missing activity, no foreground location permission or a disabled GPS provider each
        // end the call without a location request.
        if (activity == null) {
            return;
        }
        //先判断有没有位置权限
        if (UtePermissionsUtils.getInstance().checkPermissionLocationForeground(activity)) {//获取位置的权限
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            IMIKIUteLog.d("gps_status=" + isEnabled);
            if (isEnabled) {
                //去请求定位
                mPresenter.startLocation();
            }
        } else {
            IMIKIUteLog.d("未允许定位权限");
        }
    }

    /**
     * Device callbacks; those that refresh the adapter go through runOnUiThread or LiveData
     * postValue.
     */
    private final DeviceRkListener deviceRkListener = new DeviceRkListener() {
        @Override
        public void onHeartRateRealTime(HeartRateInfo heartRateInfo) {
            IMIKIUteLog.i(TAG, "首页实时心率 = " + new Gson().toJson(heartRateInfo));
            // Dropped when the fragment has no activity, since the hop to the UI thread needs one.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    myAdapter.notifyHeartRateRealTimeItem(heartRateInfo);
                });
            }
        }

        @Override
        public void onStepChange(StepOneDayAllInfo oneDayAllInfo) {
            IMIKIUteLog.i(TAG, "首页步数 = " + new Gson().toJson(oneDayAllInfo));
            // The step info goes to the presenter first, then totals are re-requested so the rings
            // reflect it.
            mPresenter.updateStepOneDayAllInfo(oneDayAllInfo);
            mPresenter.getTodayStep();//获取计步观察者对象
        }

        @Override
        public void onMoodPressureSensor(MoodSensorInterfaceInfo info) {
            IMIKIUteLog.e(TAG, "首页支持情绪压力 = " + new Gson().toJson(info));
            // A null info is ignored; the info is saved before the rebuild, and initSupItem also
            // rewrites the stored item JSON with the RK default list. Without an activity the list
            // is rebuilt but no notify is sent.
            if (info != null) {
                SPDao.getInstance().setMoodSensor(info);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        initSupItem(list);
                        myAdapter.notifyDataSetChanged();
                    });
                } else {
                    initSupItem(list);
                }
            }
        }

        @Override
        public void onBloodPressureRealTime(BloodPressureInfo info) {
            IMIKIUteLog.e(TAG, "血压返回的数据 = BloodPressureInfo = " + new Gson().toJson(info));
            // Each real-time result is saved, then its item id is posted to syncDataUpdate, whose
            // observer refreshes only that entry.
            mPresenter.saveTestData(info);
            appCommonViewModel.syncDataUpdate.postValue(3);
        }

        @Override
        public void onMoodPressureRealTime(MoodPressureFatigueInfo info) {
            IMIKIUteLog.e(TAG, "压力返回的数据 = MoodPressureFatigueInfo = " + new Gson().toJson(info));
            mPresenter.saveTestData(info);
            appCommonViewModel.syncDataUpdate.postValue(7);
        }

        @Override
        public void onOxygenRealTime(OxygenInfo info) {
            IMIKIUteLog.e(TAG, "血氧返回的数据 = oxygenInfo = " + new Gson().toJson(info));
            mPresenter.saveTestData(info);
            appCommonViewModel.syncDataUpdate.postValue(4);
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the manager stops calling into this fragment.
        DeviceRkListenerManager.getInstance().unregisterListener(deviceRkListener);
        super.onDestroy();
    }
}
