/*
 * Binds the home screen's cards, one per IMIKIHomeItemInfo in the list, using each card's id as
 * its view type. Sleep (2) and temperature (6) are bound separately; every other id, including
 * mood (9) with its own layout, gets a title from TITLES and a value from getValue, which reads
 * the newest database row or, for heart rate, a reading pushed in through
 * notifyHeartRateRealTimeItem. Missing data shows the gang_gang string or a no-data image. Clicks
 * go to an optional RecycleItemListener with the current adapter position.
 */
package com.yc.gloryfitpro.ui.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.IMIKIDaoHelper;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.dao.bean.BloodPressureInfoDao;
import com.yc.gloryfitpro.dao.bean.FatigueInfoDao;
import com.yc.gloryfitpro.dao.bean.HeartRateInfoDao;
import com.yc.gloryfitpro.dao.bean.MoodInfoDao;
import com.yc.gloryfitpro.dao.bean.OxygenInfoDao;
import com.yc.gloryfitpro.dao.bean.PressureInfoDao;
import com.yc.gloryfitpro.dao.bean.SleepInfoDao;
import com.yc.gloryfitpro.databinding.HomeItemSleepBinding;
import com.yc.gloryfitpro.databinding.HomeItemTemperatureBinding;
import com.yc.gloryfitpro.entity.home.IMIKIHomeItemInfo;
import com.yc.gloryfitpro.entity.home.MoodPressureFatigueInfo;
import com.yc.gloryfitpro.listener.RecycleItemListener;
import com.yc.gloryfitpro.model.main.MainHomeModelImpl;
import com.yc.gloryfitpro.ui.customview.home.DayMainMoodPanelBarView;
import com.yc.utesdk.bean.HeartRateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能卡片：每个 id 一张卡片，显示数据库里最新的数据；睡眠(2)、体温(6)、心情(9)画图，没有数据时显示无数据
 */
public class FragmentHomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed directly by card id, so ids must be 0 to 10; a larger id throws
     * ArrayIndexOutOfBoundsException when its card is bound.
     */
    public static final int[] TITLES = {R.string.home_item_0, R.string.home_item_1, R.string.home_item_2,
            R.string.home_item_3, R.string.home_item_4, R.string.home_item_5, R.string.home_item_6,
            R.string.home_item_7, R.string.home_item_8, R.string.home_item_9, R.string.home_item_10};
    private final Context mContext;
    private final List<IMIKIHomeItemInfo> list;
    /**
     * Optional; clicks are dropped while it is null.
     */
    private RecycleItemListener recycleItemListener;
    /** 实时心率，有时心率卡片显示它 */
    private HeartRateInfo heartRateRealTime;

    public FragmentHomeItemAdapter(Context context, List<IMIKIHomeItemInfo> list) {
        mContext = context;
        this.list = list;
    }

    public void setRecycleItemListener(RecycleItemListener listener) {
        recycleItemListener = listener;
    }

    /** 刷新某个 id 的卡片 */
    public void notifyItemView(int id) {
        // Scanning continues after a match, so duplicate ids are each refreshed, and an id not in
        // the list refreshes nothing.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                notifyItemChanged(i);
            }
        }
    }

    public void notifyHeartRateRealTimeItem(HeartRateInfo info) {
        // Saved before card 1 is refreshed so getValue shows it instead of the newest stored row;
        // passing null falls back to the database.
        heartRateRealTime = info;
        notifyItemView(1);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card id doubles as the view type, so RecyclerView only reuses a holder for a card
        // with the same id.
        return list.get(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // Only the root of each generated binding is kept; onBindViewHolder binds it again with
        // bind() on every pass.
        if (viewType == 2) {
            view = HomeItemSleepBinding.inflate(inflater, parent, false).getRoot();
        } else if (viewType == 6) {
            view = HomeItemTemperatureBinding.inflate(inflater, parent, false).getRoot();
        } else {
            view = inflater.inflate(viewType == 9 ? R.layout.home_item_mood : R.layout.home_item_normal, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int id = list.get(position).getId();
        // The listener is reset on each bind, and getAdapterPosition is read at click time, so a
        // moved card reports its current position, or -1 once it is gone.
        holder.itemView.setOnClickListener(v -> {
            if (recycleItemListener != null) {
                recycleItemListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        if (id == 2) {
            bindSleep(HomeItemSleepBinding.bind(holder.itemView));
        } else if (id == 6) {
            HomeItemTemperatureBinding binding = HomeItemTemperatureBinding.bind(holder.itemView);
            // 没有体温数据
            binding.mTemperaturePanelChar.setVisibility(View.GONE);
            binding.ivNoDataImage.setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_item_title)).setText(TITLES[id]);
            String value = getValue(id);
            ((TextView) holder.itemView.findViewById(R.id.tv_item_value)).setText(
                    value == null ? mContext.getString(R.string.gang_gang) : value);
            if (id == 9) {
                bindMood(holder.itemView);
            }
        }
    }

    /** 卡片显示的最新数据，没有时为 null */
    private String getValue(int id) {
        // Each case reads the newest row of its type through queryLatest and adds its unit; e.g. a
        // blood-pressure row with BPV_H 120 and BPV_L 80 gives 120/80 mmHg.
        IMIKIDaoHelper dao = IMIKIDaoHelper.getInstance();
        switch (id) {
            case 1:
                if (heartRateRealTime != null) {
                    return heartRateRealTime.getHeartRate() + " bpm";
                }
                HeartRateInfoDao rate = dao.queryLatest(HeartRateInfoDao.class);
                return rate == null ? null : rate.getRate() + " bpm";
            case 3:
                BloodPressureInfoDao bp = dao.queryLatest(BloodPressureInfoDao.class);
                return bp == null ? null : bp.getBPV_H() + "/" + bp.getBPV_L() + " mmHg";
            case 4:
                OxygenInfoDao oxygen = dao.queryLatest(OxygenInfoDao.class);
                return oxygen == null ? null : oxygen.getOxygenValue() + "%";
            case 7:
                PressureInfoDao pressure = dao.queryLatest(PressureInfoDao.class);
                return pressure == null ? null : String.valueOf(pressure.getPressureValue());
            case 8:
                FatigueInfoDao fatigue = dao.queryLatest(FatigueInfoDao.class);
                return fatigue == null ? null : String.valueOf(fatigue.getFatigueValue());
            case 9:
                MoodInfoDao mood = dao.queryLatest(MoodInfoDao.class);
                return mood == null ? null : String.valueOf(mood.getMoodValue());
            case 10:
                // The raw stored start string is shown only when the key exists, so an unset value
                // shows gang_gang rather than a default.
                return SPDao.getInstance().containsMenstruationStartTime() ? SPDao.getInstance().getMenstruationStartTime() : null;
            // Ids 0 and 5 land here and always show gang_gang.
            default:
                return null;
        }
    }

    /**
     * Sums the marker-0 rows from queryLatestSleepInfo into hours and minutes and passes those
     * rows to the sleep bar; e.g. segments of 200 and 235 minutes total 435, shown as 7 and 15.
     */
    private void bindSleep(HomeItemSleepBinding binding) {
        List<SleepInfoDao> sleep = new ArrayList<>();
        int minutes = 0;
        for (SleepInfoDao info : IMIKIDaoHelper.getInstance().queryLatestSleepInfo()) {
            // 首尾标记行是分段的副本，不重复计算
            if (info.getMarker() == 0) {
                sleep.add(info);
                minutes += info.getDuration();
            }
        }
        boolean hasData = !sleep.isEmpty();
        binding.ycSleepPanelBar.setVisibility(hasData ? View.VISIBLE : View.GONE);
        binding.ivNoDataImage.setVisibility(hasData ? View.GONE : View.VISIBLE);
        binding.ycSleepPanelBar.update(sleep);
        binding.tvTime.setText(hasData ? sleep.get(0).getCalendar() : "");
        binding.tvSleepHour.setText(hasData ? String.valueOf(minutes / 60) : mContext.getString(R.string.gang_gang));
        binding.tvSleepMinute.setText(hasData ? String.valueOf(minutes % 60) : mContext.getString(R.string.gang_gang));
    }

    /**
     * Builds today's mood points for the panel, putting the mood value in the last constructor
     * slot and zeros in the two before it; with no rows today the panel hides and mood_no_data
     * shows.
     */
    private void bindMood(View itemView) {
        List<MoodPressureFatigueInfo> moods = new ArrayList<>();
        for (MoodInfoDao info : IMIKIDaoHelper.getInstance().queryByCalendar(MoodInfoDao.class, MainHomeModelImpl.today())) {
            moods.add(new MoodPressureFatigueInfo(info.getCalendar(), info.getTime(), 0, 0, info.getMoodValue()));
        }
        DayMainMoodPanelBarView panel = itemView.findViewById(R.id.mood_panel);
        panel.setVisibility(moods.isEmpty() ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.mood_no_data).setVisibility(moods.isEmpty() ? View.VISIBLE : View.GONE);
        panel.update(moods);
    }
}
