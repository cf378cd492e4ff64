/*
 * Binds device-function rows into a draggable list with several row types. Each DeviceFunctionBean
 * carries a function code, a row type, an optional value text and a background flag. The
 * constructor registers one layout for each of the row types 0, 1 and 2. convert branches on
 * item.type to fill in the title, the icon, the value, the new-version badge and the background
 * shape. Titles and icons come from two switch tables keyed by DeviceFunction codes.
 * DeviceFunctionUtils.notifyAdapterDataChange runs getFilterFunction on this adapter's data; that
 * call inserts the type-0 header row and sets the bgType values that convert reads.
 */
package com.yc.gloryfitpro.ui.fragment.device;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;

import java.util.List;

public class DeviceDataAdapter extends BaseMultiItemQuickAdapter<DeviceFunctionBean, BaseViewHolder> implements DraggableModule {
    private final String TAG = "DeviceDataAdapter";
    /**
     * Used by getDataString to resolve title strings. The adapter holds this reference for as long
     * as the adapter itself lives.
     */
    private Context context;

    public DeviceDataAdapter(Context context, List<DeviceFunctionBean> list) {
        super(list);
        // The keys 0, 1 and 2 are the same values convert tests in item.type. Type 0 is the header
        // row that getFilterFunction creates. Type 1 is a row that can show a value text. Type 2
        // is a row in the grouped block with shaped corners.
        addItemType(0, R.layout.item_device_function_title);
        addItemType(1, R.layout.item_device_function1);
        addItemType(2, R.layout.item_device_function2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFunctionBean item) {
        // Type-0 rows carry the code other, which getDataString maps to a title. That title is the
        // only thing set on these rows.
        if (item.type == 0) {
            helper.setText(R.id.tv_device_function_title, getDataString(context, item.function));
        } else if (item.type == 1) {
            helper.setText(R.id.tv_device_function_title, getDataString(context, item.function));
            helper.setImageResource(R.id.iv_device_function_icon, getDataDrawable(context, item.function));
            if (TextUtils.isEmpty(item.getValue())) {//值为空则隐藏值控件
                helper.setGone(R.id.tv_device_function_value, true);
            } else {
                // Visibility is set on both branches because view holders are recycled. A row that
                // once hid its value must show it again when it is bound to an item that has text.
                helper.setGone(R.id.tv_device_function_value, false);
                helper.setText(R.id.tv_device_function_value, item.getValue());
            }
        } else if (item.type == 2) {
            helper.setText(R.id.tv_device_function_title, getDataString(context, item.function));
            helper.setImageResource(R.id.iv_device_function_icon, getDataDrawable(context, item.function));
            // The icon image is assigned and then the icon view is set gone. Type-2 rows therefore
            // display only the title, the badge and the background.
            helper.setGone(R.id.iv_device_function_icon, true);
            // The badge is visible only on the firmware-upgrade row, and only while the stored
            // flag reports a newer version. Every other row sets it invisible, which also clears a
            // badge left on a recycled holder.
            helper.setVisible(R.id.iv_has_new_version_ble,
                    item.function == DeviceFunction.firmwareUpgrade && SPDao.getInstance().getIsBleHadNewVersion());

            // bgType 1 and 2 round the top and the bottom of the grouped block. Any other value, 0
            // included, gets square corners here. Every path sets a background and hides the
            // divider, so a recycled holder never keeps an old shape.
            if (item.getBgType() == 1) {
                helper.setBackgroundResource(R.id.cl_item_device_function, R.drawable.but_selector_top_r16);
                helper.setGone(R.id.v_line, true);
            } else if (item.getBgType() == 2) {
                helper.setBackgroundResource(R.id.cl_item_device_function, R.drawable.but_selector_bottom_r16);
                helper.setGone(R.id.v_line, true);
            } else {
                helper.setBackgroundResource(R.id.cl_item_device_function, R.drawable.but_selector_normal_r0);
                helper.setGone(R.id.v_line, true);
            }

            // This check runs after the chain above. bgType 3 first takes the square-corner branch
            // and is then given the fully rounded background. getFilterFunction sets 3 when the
            // other group holds exactly one function, for example the header plus sos alone.
            if (item.getBgType() == 3) {
                helper.setBackgroundResource(R.id.cl_item_device_function, R.drawable.but_selector_normal_r16);
                helper.setGone(R.id.v_line, true);
            }
        }
    }

    /**
     * Maps a DeviceFunction code to its localized title. A code with no case, such as
     * SEPARATE_LINE, returns the empty string, and convert sets that as a blank title. The other
     * case supplies the title for the type-0 header row.
     */
    private String getDataString(Context context, int function) {
        String title = "";
        switch (function) {
            case DeviceFunction.sms:
                title = context.getString(R.string.sms_reminder);
                break;
            case DeviceFunction.callRemind:
                title = context.getString(R.string.call_reminder);
                break;
            case DeviceFunction.health:
                title = context.getString(R.string.health_monitoring);
                break;
            case DeviceFunction.appRemind:
                title = context.getString(R.string.app_reminder);
                break;
            case DeviceFunction.contacts:
                title = context.getString(R.string.contacts_person);
                break;
            case DeviceFunction.sos:
                title = context.getString(R.string.sos_call);
                break;
            case DeviceFunction.settingDevice:
                title = context.getString(R.string.device_setting);
                break;
            case DeviceFunction.reset:
                title = context.getString(R.string.clear_data);
                break;
            case DeviceFunction.firmwareUpgrade:
                title = context.getString(R.string.firmware_update);
                break;
            case DeviceFunction.clock:
                title = context.getString(R.string.smart_alarm_clock);
                break;
            case DeviceFunction.screen:
                title = context.getString(R.string.raise_hand_bright_screen);
                break;
            case DeviceFunction.sit:
                title = context.getString(R.string.sedentary_reminder);
                break;
            case DeviceFunction.event:
                title = context.getString(R.string.event_remind);
                break;
            case DeviceFunction.disturb:
                title = context.getString(R.string.do_not_disturb);
                break;
            case DeviceFunction.smsReply:
                title = context.getString(R.string.sms_quick_reply);
                break;
            case DeviceFunction.camera:
                title = context.getString(R.string.txt_camera);
                break;
            case DeviceFunction.card:
                title = context.getString(R.string.txt_calling_card);
                break;
            case DeviceFunction.payment:
                title = context.getString(R.string.txt_receipt_and_payment);
                break;
            case DeviceFunction.oneMeasurement:
                title = context.getString(R.string.one_button_measurement);
                break;
            case DeviceFunction.findDevice:
                title = context.getString(R.string.find_bracelet);
                break;
            case DeviceFunction.worldClock:
                title = context.getString(R.string.world_clock);
                break;
            case DeviceFunction.aiWatch:
                title = context.getString(R.string.ai_watch_title_text);
                break;
            case DeviceFunction.aiAgent:
                title = context.getString(R.string.ai_agent);
                break;
            case DeviceFunction.offLineVoice:
                title = context.getString(R.string.off_line_voice);
                break;
            case DeviceFunction.aiTranslation:
                title = context.getString(R.string.ai_translation);
                break;
            case DeviceFunction.blePhone:
                title = context.getString(R.string.bt_call);
                break;
            case DeviceFunction.other:
                title = context.getString(R.string.txt_other);
                break;
            case DeviceFunction.unbind:
                title = context.getString(R.string.txt_unbind);
                break;
        }

        return title;
    }

    /**
     * Maps a code to its icon resource, starting from the SMS icon. Codes with no case, such as
     * other, unbind and SEPARATE_LINE, therefore return the SMS icon. On type-2 rows the icon view
     * is gone anyway.
     */
    private int getDataDrawable(Context context, int function) {
        int id = R.drawable.icon_sms_remind;
        switch (function) {
            case DeviceFunction.sms:
                id = R.drawable.icon_sms_remind;
                break;
            case DeviceFunction.callRemind:
                id = R.drawable.icon_call_remind;
                break;
            case DeviceFunction.health:
                id = R.drawable.icon_health_monitoring;
                break;
            case DeviceFunction.appRemind:
                id = R.drawable.icon_app_remind;
                break;
            case DeviceFunction.contacts:
                id = R.drawable.icon_app_contacts;
                break;
            case DeviceFunction.sos:
                id = R.drawable.icon_app_sos;
                break;
            case DeviceFunction.settingDevice:
                id = R.drawable.icon_app_settingdevice;
                break;
            case DeviceFunction.reset:
                id = R.drawable.icon_app_reset;
                break;
            case DeviceFunction.firmwareUpgrade:
                id = R.drawable.icon_firmware_upgrade;
                break;
            case DeviceFunction.clock:
                id = R.drawable.icon_alarm;
                break;
            case DeviceFunction.screen:
                id = R.drawable.icon_device_screen;
                break;
            case DeviceFunction.sit:
                id = R.drawable.icon_device_sit;
                break;
            case DeviceFunction.event:
                id = R.drawable.icon_device_event;
                break;
            case DeviceFunction.disturb:
                id = R.drawable.icon_device_disturb;
                break;
            case DeviceFunction.smsReply:
                id = R.drawable.icon_app_smsreply;
                break;
            case DeviceFunction.camera:
                id = R.drawable.icon_take_picture_camera;
                break;
            case DeviceFunction.card:
                id = R.drawable.icon_business_card;
                break;
            case DeviceFunction.payment:
                id = R.drawable.icon_payment_wallet;
                break;
            case DeviceFunction.oneMeasurement:
                id = R.drawable.icon_one_measure;
                break;
            case DeviceFunction.findDevice:
                id = R.drawable.icon_lookup_band;
                break;
            case DeviceFunction.worldClock:
                id = R.drawable.icon_world_clock;
                break;
            case DeviceFunction.aiWatch:
                id = R.drawable.ai_watch_enter_icon;
                break;
            case DeviceFunction.aiAgent:
                id = R.drawable.ai_agent_icon;
                break;
            case DeviceFunction.offLineVoice:
                id = R.drawable.icon_off_line_voice;
                break;
            case DeviceFunction.aiTranslation:
                id = R.drawable.icon_ai_translation;
                break;
            case DeviceFunction.blePhone:
                id = R.drawable.icon_enable_bluetooth_call;
                break;
        }

        return id;
    }
}
