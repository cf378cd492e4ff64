/*
 * Lets the user show or hide each home card: it reads the saved card list from SPDao, adds one
 * CheckBox per card to the plain page root, and rewrites the whole list as JSON on every toggle.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import android.widget.CheckBox;

import com.google.gson.Gson;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.entity.home.IMIKIHomeItemInfo;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;
import com.yc.gloryfitpro.ui.adapter.main.FragmentHomeItemAdapter;
import com.yc.gloryfitpro.utils.HomeItemManageUtil;

import java.util.List;

/**
 * 首页卡片管理：每张卡片可显示或隐藏，改动即保存并返回 RESULT_OK
 */
public class HomeItemManageActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public HomeItemManageActivity() {
        super(R.string.home_manage);
    }

    @Override
    public void init() {
        super.init();
        List<IMIKIHomeItemInfo> items = HomeItemManageUtil.getInstance().stringToJson(SPDao.getInstance().getHomeItemManageJson());
        for (IMIKIHomeItemInfo item : items) {
            CheckBox checkBox = new CheckBox(this);
            // The card id indexes FragmentHomeItemAdapter.TITLES directly, so ids must stay within
            // 0 to 10.
            checkBox.setText(FragmentHomeItemAdapter.TITLES[item.getId()]);
            checkBox.setChecked(item.getStatus() == 1);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setStatus(isChecked ? 1 : 0);
                // The whole shared list is serialized, so each toggle saves every card's status,
                // not just this one; RESULT_OK then lets the caller see that something changed.
                SPDao.getInstance().setHomeItemManageJson(new Gson().toJson(items));
                setResult(RESULT_OK);
            });
            binding.getRoot().addView(checkBox);
        }
    }
}
