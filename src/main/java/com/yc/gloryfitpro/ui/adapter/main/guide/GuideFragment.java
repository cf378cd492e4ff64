package com.yc.gloryfitpro.ui.adapter.main.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.ui.activity.login.IMIKIGuideClickListener;

/**
 * A guide page: a title, a picker (age adds one for the month), back and next. Next saves the
 * page's value in SPDao, then both move through the activity's IMIKIGuideClickListener.
 */
public abstract class GuideFragment extends Fragment {
    protected NumberPicker value;
    protected NumberPicker month;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guide, container, false);
        ((TextView) root.findViewById(R.id.tv_guide_title)).setText(getTitle());
        value = root.findViewById(R.id.np_guide_value);
        month = root.findViewById(R.id.np_guide_month);
        setUp();
        IMIKIGuideClickListener listener = (IMIKIGuideClickListener) requireActivity();
        root.findViewById(R.id.but_guide_back).setOnClickListener(v -> listener.onBack());
        root.findViewById(R.id.but_guide_next).setOnClickListener(v -> {
            save();
            listener.onNext();
        });
        return root;
    }

    protected static void range(NumberPicker picker, int min, int max, int current) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(current);
    }

    protected abstract int getTitle();

    /** Sets the pickers to the saved value. */
    protected abstract void setUp();

    protected abstract void save();
}
