/*
 * Base for fragments that pair a generated view binding with a presenter. onAttach keeps the host
 * context, and onCreateView inflates the binding class named by the subclass's first type argument
 * through reflection and returns its root. onViewCreated then builds the presenter, registers with
 * EventBus if asked, fetches the shared IMIKIAppCommonViewModel and calls init(). The connection
 * and sync helpers read that view model. onDestroy releases the EventBus registration and the
 * presenter subscriptions.
 */
package com.yc.gloryfitpro.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.presenter.base.BasePresenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends ViewBinding, P extends BasePresenter> extends Fragment implements View.OnClickListener {

    protected T binding;
    /**
     * True only between onResume and onPause.
     */
    protected boolean isFragmentResume = false;
    public P mPresenter;
    protected Context mContext = null;
    protected Bundle savedInstanceState;

    protected IMIKIAppCommonViewModel appCommonViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context passed to onAttach; nothing here clears it afterwards.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The concrete fragment must extend BaseFragment directly with real type arguments, e.g.
        // BaseFragment<FragmentXBinding, XPresenter>; otherwise this cast throws
        // ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[0];
        this.savedInstanceState = savedInstanceState;
        try {
            Method inflate = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            // Uses the fragment's own getLayoutInflater() rather than the inflater argument, and
            // the single-argument inflate does not attach the root to container; the framework
            // adds the returned view itself.
            binding = (T) inflate.invoke(null, getLayoutInflater());
            return binding.getRoot();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        // Reached only when reflection fails. The fragment then has no view and binding stays
        // null, and since no view exists, onViewCreated and init() are not called.
        return null;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter, EventBus registration, view model and init() are set up on each view
        // creation, after the binding exists. A recreated view releases the previous presenter
        // and keeps the EventBus registration it already has.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        mPresenter = getPresenter();
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fetched before init() so init() can observe it.
        appCommonViewModel = ShareViewModelProvider.get(this, IMIKIAppCommonViewModel.class);
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public abstract void init();

    public abstract P getPresenter();

    protected boolean registerEventBus() {
        return false;
    }

    protected int getConnectState() {
        if (appCommonViewModel == null) {
            // Yields 0 when the view model or its connection value is missing.
            return 0;
        } else if (appCommonViewModel.bleConnectState.getValue() == null) {
            return 0;
        } else {
            return appCommonViewModel.bleConnectState.getValue();
        }
    }

    protected int getSyncState() {
        if (appCommonViewModel == null) {
            // Yields -1 when the view model or its sync value is missing.
            return -1;
        } else if (appCommonViewModel.syncDataState.getValue() == null) {
            return -1;

        } else {
            return appCommonViewModel.syncDataState.getValue();
        }
    }

    protected boolean isConnected() {
        if (appCommonViewModel == null) {
            return false;
        } else if (appCommonViewModel.bleConnectState.getValue() == null) {
            return false;
        } else {
            // Connected only when the value equals 2.
            return appCommonViewModel.bleConnectState.getValue() == 2;
        }
    }

    protected boolean isSyneFinished() {
        if (appCommonViewModel == null) {
            return false;
        } else if (appCommonViewModel.syncDataState.getValue() == null) {
            return false;
        } else {
            // Finished only for the sync values 1000 and 1001.
            return appCommonViewModel.syncDataState.getValue() == 1000 ||
                    appCommonViewModel.syncDataState.getValue() == 1001;
        }
    }

    protected boolean isConnectedAndSyneFinished() {
        return isConnected() && isSyneFinished();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once per fragment instance, after its view has been destroyed; the presenter
        // released below is the one built by the last onViewCreated.
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    protected void addClickListener(int... ids) {
        // Does nothing before onCreateView has produced a binding; ids not found under the root
        // are skipped.
        if (binding != null) {
            for (int id : ids) {
                View view = binding.getRoot().findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentResume = true;
        // Logged at error level on every resume and pause.
        IMIKIUteLog.e("onResume isFragmentResume = " + isFragmentResume);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentResume = false;
        IMIKIUteLog.e("onPause isFragmentResume = " + isFragmentResume);
    }

}//end of class
