/*
 * Builds and edits the list of DeviceFunctionBean rows that DeviceDataAdapter shows, mostly by
 * changing the passed list in place so that an adapter holding it sees the result.
 * getFilterFunction is the normalizing step. It drops rows with codes above 100, sorts by code and
 * removes duplicates. It then splits the rows into a first group and an other group, which is led
 * by a type-0 header and carries corner flags in bgType. The list builders and addFunction end
 * with this step. removeFunction and the updateFunctionValue methods do not, so
 * notifyAdapterDataChange reruns it on the adapter's data before redrawing.
 */
package com.yc.gloryfitpro.ui.fragment.device;

import android.view.View;

import com.yc.gloryfitpro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DeviceFunctionUtils {
    /**
     * Grouping goes by code, not by the row type given here. contacts (code 2) lands in the first
     * group with the type-1 rows, while firmwareUpgrade, reset and settingDevice (28, 31, 32)
     * follow the other header with bgType 1, 0 and 2.
     */
    public static List<DeviceFunctionBean> getDefaultFunction() {
        List<DeviceFunctionBean> mLists = new ArrayList<>();
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.sms));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.callRemind));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.health));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.appRemind));

        mLists.add(new DeviceFunctionBean(2, DeviceFunction.contacts));
        mLists.add(new DeviceFunctionBean(2, DeviceFunction.settingDevice));

        mLists.add(new DeviceFunctionBean(2, DeviceFunction.reset));
        mLists.add(new DeviceFunctionBean(2, DeviceFunction.firmwareUpgrade));

        return getFilterFunction(mLists);
    }

    /**
     * Refills the caller's list in place, or a new list when it is null. After filtering, the
     * codes below 17 come first in code order. Then the header is followed by firmwareUpgrade,
     * sos, reset, settingDevice and unbind.
     */
    public static List<DeviceFunctionBean> getAllFunction(List<DeviceFunctionBean> mLists) {
        if (mLists == null) {
            mLists = new ArrayList<>();
        }
        mLists.clear();

        mLists.add(new DeviceFunctionBean(1, DeviceFunction.sms));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.clock));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.callRemind));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.health));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.screen));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.sit));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.appRemind));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.contacts));
        mLists.add(new DeviceFunctionBean(1, DeviceFunction.smsReply));

        mLists.add(new DeviceFunctionBean(2, DeviceFunction.sos));

        mLists.add(new DeviceFunctionBean(2, DeviceFunction.settingDevice));
        mLists.add(new DeviceFunctionBean(2, DeviceFunction.reset));
        mLists.add(new DeviceFunctionBean(2, DeviceFunction.firmwareUpgrade));

        mLists.add(new DeviceFunctionBean(2, DeviceFunction.unbind));

        return getFilterFunction(mLists);
    }

    /**
     * Copies the default set into the caller's list so that existing references stay valid. A null
     * list instead gets a freshly built, filtered list.
     */
    public static List<DeviceFunctionBean> getDefaultFunction(List<DeviceFunctionBean> mLists) {
        if (mLists != null) {
            mLists.clear();
            mLists.addAll(getDefaultFunction());
            return mLists;
        }
        return getDefaultFunction();
    }

    /**
     * 过滤功能列表
     */
    public static List<DeviceFunctionBean> getFilterFunction(List<DeviceFunctionBean> mLists) {
        // Works on the list in place and returns the same instance; a null list is returned as
        // null.
        if (mLists != null) {
            // Walks from the end so that removing index i does not shift entries not yet visited.
            // This step also drops the header row (code 101) added by an earlier call, so repeated
            // calls never stack headers.
            int size = mLists.size() - 1;
            for (int i = size; i >= 0; i--) {
                if (mLists.get(i).function > DeviceFunction.SEPARATE_LINE) {//去除分割线
                    mLists.remove(i);
                }
            }

            /**排序*/
            Collections.sort(mLists, new Comparator<DeviceFunctionBean>() {
                @Override
                public int compare(DeviceFunctionBean n1, DeviceFunctionBean n2) {
                    // Sorts by code in ascending order, so rows display in numeric code order
                    // rather than insertion order. The codes are small, so the subtraction cannot
                    // overflow.
                    return n1.function - n2.function;
                }
            });

            // After the sort, equal codes sit next to each other. Walking backwards removes each
            // entry that matches the one after it, which keeps the last entry of each run. The
            // sort is stable, so the kept entry is the one added last: codes 3(a), 3(b), 5 leave
            // 3(b), 5.
            size = mLists.size() - 1;
            //去除重复
            int lastFunction = -1;
            for (int i = size; i >= 0; i--) {
                if (mLists.get(i).function == lastFunction) {
                    lastFunction = mLists.get(i).function;
                    mLists.remove(i);
                } else {
                    lastFunction = mLists.get(i).function;
                }
            }

            // Codes below 17 go to the first group, and codes 17 to 33 go to the other group.
            // Codes 34 to 100, SEPARATE_LINE included, fall into neither group and are dropped.
            // The header is created only when the first other-group code appears, so an empty
            // other group gets no header.
            List<DeviceFunctionBean> firstGroup = new ArrayList<>();
            List<DeviceFunctionBean> otherGroup = new ArrayList<>();
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).function < DeviceFunction.worldClock) {
                    firstGroup.add(mLists.get(i));
                } else if (mLists.get(i).function <= DeviceFunction.unbind) {
                    if (otherGroup.size() == 0) {
                        otherGroup.add(new DeviceFunctionBean(0, DeviceFunction.other));
                    }
                    otherGroup.add(mLists.get(i));
                }
            }

            // Only the other group is assigned corner flags. First-group rows keep whatever bgType
            // they already had.
            size = otherGroup.size();

            // otherGroup[0] is the header. With one function, that row is rounded on both corners (3).
            // With more, all rows are reset to 0 first, then the first function gets 1 and the
            // last gets 2. For example, header,28,29,32 gives 28→1, 29→0, 32→2.
            if (size == 2) {
                otherGroup.get(1).setBgType(3);
            } else if (size >= 3) {
                for (DeviceFunctionBean bean : otherGroup) {
                    bean.setBgType(0);
                }
                otherGroup.get(1).setBgType(1);
                otherGroup.get(size - 1).setBgType(2);
            }

            // The groups are copied back into the same list object instead of a new list being
            // returned, so an adapter holding this list sees the regrouped rows.
            mLists.clear();
            mLists.addAll(firstGroup);
            mLists.addAll(otherGroup);

        }
        return mLists;
    }

    /**
     * 移除功能
     */
    public static void removeFunction(List<DeviceFunctionBean> mLists, int function) {
        // Each pass removes the first matching entry with remove(Object) and breaks before
        // advancing the iterator again. It then recurses with a fresh iterator until a pass finds
        // no match. On an ArrayList, calling next() after such a change would throw
        // ConcurrentModificationException. The list is not refiltered here, so the header and
        // bgType stay as they were.
        if (mLists != null) {
            Iterator<DeviceFunctionBean> iterator = mLists.iterator();
            while (iterator.hasNext()) {
                DeviceFunctionBean data = iterator.next();
                if (data.function == function) {
                    mLists.remove(data);
                    removeFunction(mLists, function);
                    break;
                }
            }
        }
    }

    /**
     * 添加功能
     */
    public static void addFunction(List<DeviceFunctionBean> mLists, int function) {
        // Adds the code only when it is absent, but refilters in every case. Calling it with a
        // code already present still re-sorts the list and rebuilds the header and the corner
        // flags.
        if (mLists != null) {
            boolean contains = false;
            for (DeviceFunctionBean data : mLists) {
                if (data.function == function) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                // Row type follows the code: below 17 gives 1, 17 to 100 gives 2, and above 100
                // gives 0. For example, 30 (blePhone) becomes type 2 and sorts under the other
                // header. A code above 100 is added and then stripped by the filter.
                int type = 1;
                if (function < DeviceFunction.worldClock) {
                    type = 1;
                } else if (function <= DeviceFunction.SEPARATE_LINE) {
                    type = 2;
                } else {
                    type = 0;
                }
                mLists.add(new DeviceFunctionBean(type, function));
            }
            getFilterFunction(mLists);
        }
    }

    /**
     * 设置值
     */
    public static void updateFunctionValue(List<DeviceFunctionBean> mLists, int function, int value) {
        // value is a string resource id, turned into text through StringUtil. Only the first entry
        // with the code is updated, and nothing is refiltered or redrawn. The adapter shows the
        // text only on type-1 rows and hides it when the text is empty.
        if (mLists != null) {
            for (DeviceFunctionBean data : mLists) {
                if (data.function == function) {
                    data.setValue(StringUtil.getInstance().getStringResources(value));
                    break;
                }
            }
        }
    }

    /**
     * 设置值
     */
    public static void updateFunctionValue(List<DeviceFunctionBean> mLists, int function, String value) {
        // Sets ready-made text. Null or empty text makes the adapter hide the value view.
        if (mLists != null) {
            for (DeviceFunctionBean data : mLists) {
                if (data.function == function) {
                    data.setValue(value);
                    break;
                }
            }
        }
    }

    public static void setFunctionValue(View view, List<DeviceFunctionBean> mLists, int function) {
        // Mirrors a view's visibility in the list. VISIBLE adds the code, while INVISIBLE or GONE
        // removes every entry with it. Only the add path refilters the list.
        if (view != null && mLists != null) {
            if (view.getVisibility() == View.VISIBLE) {
                addFunction(mLists, function);
            } else {
                removeFunction(mLists, function);
            }
        }
    }

    public static void notifyAdapterDataChange(DeviceDataAdapter adapter) {
        // Refilters the adapter's own data list in place, then redraws every row. This is needed
        // after removeFunction or a value update, because neither refilters the list or notifies
        // the adapter.
        if (adapter != null && adapter.getData() != null) {
            getFilterFunction(adapter.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
