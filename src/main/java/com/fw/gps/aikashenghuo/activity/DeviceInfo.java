/*
 * Shows the details of the selected device and lets the user edit them. onCreate wires the click
 * handlers, works out the device model, hides the edit fields and requests GetDeviceDetail;
 * onWebServiceReceive then fills the read-only views, the edit fields, the icon, the time-zone
 * list and the ICCID action from the reply. The save button works in two steps: the first press
 * swaps the text views for edit fields and enables the icon and time-zone pickers, and the second
 * sends UpdateDevice2021. The pickers write the shared fields icon, selectIcon and timezone, and
 * the save request reads them from there.
 */
package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.adapter.IconAdapter;
import com.fw.gps.aikashenghuo.bean.TimeZone;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.aikashenghuo.util.Application;
import com.fw.gps.aikashenghuo.util.WebService;
import com.fw.gps.aikashenghuo.view.ChildClickableLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both network replies through onWebServiceReceive, which tells them apart by the flag
 * each WebService was built with.
 */
public class DeviceInfo extends Activity implements WebService.WebServiceListener {
	/**
	 * False while the page is read-only and true after the first press of the save button. The
	 * same button either enters edit mode or sends the update, depending on this flag.
	 */
	private boolean isEdit;
	/**
	 * Device model number, looked up in onCreate. It picks the label for the car-number row and,
	 * when the reply has no recharge URL, what tapping the ICCID row does. It stays 0 if the
	 * lookup finds no matching device.
	 */
	private int model;

	private TextView tv_iccid_text;

	/**
	 * Row beside the ICCID whose click action is chosen once the device details arrive: open the
	 * recharge page or copy the ICCID.
	 */
	private LinearLayout ll_copy;

	/**
	 * Icon and time-zone rows, which can only be clicked in edit mode. They are disabled in
	 * onCreate, enabled on entering edit mode and disabled again after a successful save.
	 */
	private ChildClickableLinearLayout ll_icon,ll_time_zone;

	private ImageView iv_icon,iv_icon_more,iv_time_zone_more;

	private IconAdapter iconAdapter;
	private TextView tv_DF_privacy;
	private TextView tv_time_zone;
	/**
	 * Icon picker dialog. It is kept in a field so the confirm button's listener can dismiss it.
	 */
	Dialog dia;
	/**
	 * Server-side icon code, such as 1, 2, 21 to 26, 30, 32 or 11 to 14. This is the value sent as
	 * Icon when saving, and it is different from the drawable resource id held in selectIcon.
	 */
	private int icon;
	/**
	 * Drawable resource id of the highlighted icon. The confirm button shows it in iv_icon.
	 */
	private int selectIcon;

	/**
	 * Icons that back the picker grid. Exactly one entry is swapped for its highlighted drawable
	 * to mark the current choice.
	 */
	private List<Integer> iconList;
	/**
	 * All-grey copy of the fourteen icons. iconList is reset from it before each new highlight so
	 * that only one entry is ever coloured.
	 */
	private List<Integer> iconListUpdate;
	/**
	 * Recharge page URL from the details reply. When present it takes priority over the
	 * model-based recharge link and over copying.
	 */
	private String ymSIMUrl;

	/**
	 * Time zones in the order the server listed them. The picker dialog's rows index into this
	 * list.
	 */
	private ArrayList<TimeZone> listTimeZone;
	/**
	 * Same time zones keyed by value, used to find the display name for the device's current
	 * time-zone value.
	 */
	private HashMap<String, TimeZone> mapTimeZone;
	/**
	 * Time-zone value sent as TimeZone on save. It stays empty unless the reply's timezone matched
	 * a listed entry or the user picked one.
	 */
	private String timezone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.deviceinfo);
		this.findViewById(R.id.btnUpload).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(DeviceInfo.this, PhotoUpload.class));
			}
		});
		this.findViewById(R.id.button_back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						DeviceInfo.this.finish();
					}
				});

		// The privacy link is shown only when the default locale string contains zh, for example
		// zh_CN. It is hidden for other locales.
		if(Locale.getDefault().toString().toLowerCase().contains("zh")){
			findViewById(R.id.tv_DF_privacy).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.tv_DF_privacy).setVisibility(View.GONE);
		}
		tv_DF_privacy = findViewById(R.id.tv_DF_privacy);
		findViewById(R.id.tv_DF_privacy).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the privacy page in whatever app handles ACTION_VIEW for that address.
				Intent intent = new Intent();        
				intent.setData(Uri.parse("http://www.tracker-portal.example/PrivacyCN.html"));
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}
		});
		
		ll_copy = findViewById(R.id.ll_copy);
		ll_time_zone = findViewById(R.id.ll_time_zone);
		tv_time_zone = findViewById(R.id.tv_time_zone);
		iv_icon = findViewById(R.id.iv_icon);
		iv_icon_more = findViewById(R.id.iv_icon_more);
		iv_time_zone_more = findViewById(R.id.iv_time_zone_more);
		ll_icon = findViewById(R.id.ll_icon);
		// Disabled views do not respond to clicks, so the icon and time-zone pickers stay inert
		// until the save button switches to edit mode.
		ll_icon.setEnabled(false);
		ll_time_zone.setEnabled(false);
		// setChildClickable(false) is applied to both rows together with the disabled state.
		ll_icon.setChildClickable(false);
		ll_time_zone.setChildClickable(false);
		listTimeZone = new ArrayList<>();
		mapTimeZone = new HashMap<>();
		ll_icon.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// The grid is rebuilt on every opening, so it always starts from the
						// current icon code rather than an earlier unconfirmed choice.
						dia = new Dialog(DeviceInfo.this, R.style.edit_AlertDialog_style);
						dia.setContentView(R.layout.dialog_icon_list);
						iconList = new ArrayList<>();
						iconListUpdate = new ArrayList<>();
						iconList.add(R.drawable.gray1_1);
						iconList.add(R.drawable.gray_2);
						iconList.add(R.drawable.gray3_7);
						iconList.add(R.drawable.gray4_7);
						iconList.add(R.drawable.gray5_7);
						iconList.add(R.drawable.gray6_7);
						iconList.add(R.drawable.gray7_7);
						iconList.add(R.drawable.gray8_7);
						iconList.add(R.drawable.gray9);
						iconList.add(R.drawable.gray_32);
						iconList.add(R.mipmap.cow_gray);
						iconList.add(R.mipmap.sheep_gray);
						iconList.add(R.mipmap.cat_gray);
						iconList.add(R.mipmap.dog_gray);
						// Highlights the slot of the device's current code. For example, code 24
						// colours position 4 and code 23 colours position 6, because positions and
						// codes are not in numeric order. A code outside this set leaves every
						// icon grey.
						if (icon == 1)
							iconList.set(0, R.drawable.green1_1);
						else if (icon == 2)
							iconList.set(1, R.drawable.green_2);
						else if (icon == 21)
							iconList.set(2, R.drawable.green3_7);
						else if (icon == 22)
							iconList.set(3, R.drawable.green4_7);
						else if (icon == 24)
							iconList.set(4, R.drawable.green5_7);
						else if (icon == 25)
							iconList.set(5, R.drawable.green6_7);
						else if (icon == 23)
							iconList.set(6, R.drawable.green7_7);
						else if (icon == 26)
							iconList.set(7, R.drawable.green8_7);
						else if (icon == 30)
							iconList.set(8, R.drawable.green9);
						else if (icon == 32)
							iconList.set(9, R.drawable.green_32);
						else if (icon == 11)
							iconList.set(10, R.mipmap.cow_yellow);
						else if (icon == 12)
							iconList.set(11, R.mipmap.sheep_yellow);
						else if (icon == 13)
							iconList.set(12, R.mipmap.cat_yellow);
						else if (icon == 14)
							iconList.set(13, R.mipmap.dog_yellow);
						// Grey template, in the same order as iconList, used by setIcon to clear
						// the previous highlight.
						iconListUpdate.add(R.drawable.gray1_1);
						iconListUpdate.add(R.drawable.gray_2);
						iconListUpdate.add(R.drawable.gray3_7);
						iconListUpdate.add(R.drawable.gray4_7);
						iconListUpdate.add(R.drawable.gray5_7);
						iconListUpdate.add(R.drawable.gray6_7);
						iconListUpdate.add(R.drawable.gray7_7);
						iconListUpdate.add(R.drawable.gray8_7);
						iconListUpdate.add(R.drawable.gray9);
						iconListUpdate.add(R.drawable.gray_32);
						iconListUpdate.add(R.mipmap.cow_gray);
						iconListUpdate.add(R.mipmap.sheep_gray);
						iconListUpdate.add(R.mipmap.cat_gray);
						iconListUpdate.add(R.mipmap.dog_gray);
						final TextView tv_alert_title = dia.findViewById(R.id.tv_title);
						tv_alert_title.setText(getResources().getString(R.string.icon));
						Button bt_confirm =  dia.findViewById(R.id.bt_confirm);
						bt_confirm.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The chosen icon is only shown here. The code chosen in setIcon
								// is already in icon and reaches the server on the next save.
								iv_icon.setImageResource(selectIcon);
								dia.dismiss();
							}
						});
						GridView gv = dia.findViewById(R.id.grid_view);
						iconAdapter = new IconAdapter(DeviceInfo.this, iconList);
						gv.setAdapter(iconAdapter);
						// setIcon receives the tapped grid position.
						iconAdapter.setIconListener(new IconAdapter.IconListener() {

							@Override
							public void setIcon(final int position) {
								// Rebuilds the list from the grey template and colours only the
								// tapped position, so the earlier highlight disappears.
								selectIcon = 0;
								iconList.clear();
								iconList.addAll(iconListUpdate);
								if(position == 0)
									iconList.set(position,R.drawable.green1_1);
								else if(position == 1)
									iconList.set(position,R.drawable.green_2);
								else if(position == 2)
									iconList.set(position,R.drawable.green3_7);
								else if(position == 3)
									iconList.set(position,R.drawable.green4_7);
								else if(position == 4)
									iconList.set(position,R.drawable.green5_7);
								else if(position == 5)
									iconList.set(position,R.drawable.green6_7);
								else if(position == 6)
									iconList.set(position,R.drawable.green7_7);
								else if(position == 7)
									iconList.set(position,R.drawable.green8_7);
								else if(position == 8)
									iconList.set(position,R.drawable.green9);
								else if(position == 9)
									iconList.set(position,R.drawable.green_32);
								else if(position == 10)
									iconList.set(position,R.mipmap.cow_yellow);
								else if(position == 11)
									iconList.set(position,R.mipmap.sheep_yellow);
								else if(position == 12)
									iconList.set(position,R.mipmap.cat_yellow);
								else if(position == 13)
									iconList.set(position,R.mipmap.dog_yellow);
								// Read after the swap above, so selectIcon holds the coloured
								// drawable of the tapped slot.
								selectIcon = iconList.get(position);
								// Redraws the grid, because the adapter was built on this same
								// list object.
								iconAdapter.notifyDataSetChanged();
								// Maps the grid position back to the server code, the reverse of
								// the mapping used when the dialog opens. For example, position 4
								// sets icon to 24 and position 6 sets it to 23.
								switch(position) {
									case 0:
										icon = 1;
										break;
									case 1:
										icon = 2;
										break;
									case 2:
										icon = 21;
										break;
									case 3:
										icon = 22;
										break;
									case 4:
										icon = 24;
										break;
									case 5:
										icon = 25;
										break;
									case 6:
										icon = 23;
										break;
									case 7:
										icon = 26;
										break;
									case 8:
										icon = 30;
										break;
									case 9:
										icon = 32;
										break;
									case 10:
										icon = 11;
										break;
									case 11:
										icon = 12;
										break;
									case 12:
										icon = 13;
										break;
									case 13:
										icon = 14;
										break;
								}
							}

						});

						// Only the confirm button applies the chosen icon, so a touch outside
						// cannot close the dialog, and the back key restores the icon it opened with.
						dia.setCanceledOnTouchOutside(false);
						// Captured when the dialog opens, so the cancel listener can restore the
						// values even after several taps inside the grid.
						final int openedIcon = icon, openedSelectIcon = selectIcon;
						dia.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								icon = openedIcon;
								selectIcon = openedSelectIcon;
							}
						});
						WindowManager.LayoutParams p = dia.getWindow().getAttributes();  //获取对话框当前的参数值
						p.x = 0;    //新位置X坐标    -left
						p.y = 40;    //新位置Y坐标    -top

						// Applies the x and y offsets changed above to the dialog window before it
						// is shown.
						dia.onWindowAttributesChanged(p);
						dia.show();
					}
				});
		ll_time_zone.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Nothing opens until a details reply has supplied a timezoneList, for
						// example while the load is still pending.
						if (listTimeZone.size() <= 0)
							return;
						LinearLayout layout = new LinearLayout(DeviceInfo.this);
						layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						layout.setOrientation(LinearLayout.VERTICAL);
						// The list is built in code inside a vertical layout that is passed to the
						// AlertDialog as its content view.
						ListView listView = new ListView(DeviceInfo.this);
						listView.setFadingEdgeLength(0);
						// Each row map supplies the name and value keys, which the SimpleAdapter
						// binds to tv_name and tv_value in item_time_zone.
						List<HashMap<String, Object>> list = new ArrayList<>();
						for (int i = 0; i < listTimeZone.size(); i++) {
							HashMap<String, Object> map = new HashMap<>();
							map.put("name", listTimeZone.get(i).getName());
							map.put("value", listTimeZone.get(i).getValue());
							list.add(map);
						}
						SimpleAdapter adapter = new SimpleAdapter(DeviceInfo.this,
								list, R.layout.item_time_zone, new String[]{"name", "value"},
								new int[]{R.id.tv_name, R.id.tv_value});
						listView.setAdapter(adapter);
						layout.addView(listView);
						// The layout params exist only after addView above, which is why the
						// height is set afterwards.
						ViewGroup.LayoutParams params = listView.getLayoutParams();
						// Fixes the list at 500 pixels so that a long list scrolls inside the
						// dialog.
						params.height = 500;
						listView.setLayoutParams(params);

						AlertDialog dialog = new AlertDialog.Builder(DeviceInfo.this)
								.setTitle(getResources().getString(R.string.timeZone))
								.setView(layout)
								.setNegativeButton(R.string.cancel,
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
																int which) {
												dialog.cancel();
											}
										})
								.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
						// The row position equals the index in listTimeZone, because the adapter
						// rows were built from it in the same order.
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
													int position, long id) {
								tv_time_zone.setText(listTimeZone.get(position).getName());
								// Only the field and the label change here. The new value is sent
								// on the next save.
								timezone = listTimeZone.get(position).getValue();
								dialog.cancel();
							}
						});
					}
				});
		this.findViewById(R.id.button_save).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// First press, in read-only mode: hide the text views, show the edit
						// fields, enable both pickers, show their arrows and change the button
						// image to the save drawable.
						if (!isEdit) {
							((TextView) findViewById(R.id.textView_devicecarno)).setVisibility(View.GONE);
							((TextView) findViewById(R.id.textView_devicename)).setVisibility(View.GONE);
							((TextView) findViewById(R.id.textView_devicephone)).setVisibility(View.GONE);
							((TextView) findViewById(R.id.textView_devicecontact)).setVisibility(View.GONE);
							((TextView) findViewById(R.id.textView_devicecontactphone)).setVisibility(View.GONE);
							((EditText) findViewById(R.id.editText_devicecarno)).setVisibility(View.VISIBLE);
							((EditText) findViewById(R.id.editText_devicename)).setVisibility(View.VISIBLE);
							((EditText) findViewById(R.id.editText_devicephone)).setVisibility(View.VISIBLE);
							((EditText) findViewById(R.id.editText_devicecontact)).setVisibility(View.VISIBLE);
							((EditText) findViewById(R.id.editText_devicecontactphone)).setVisibility(View.VISIBLE);
							isEdit = true;
							ll_icon.setEnabled(true);
							ll_time_zone.setEnabled(true);
							findViewById(R.id.button_save).setBackgroundResource(R.drawable.save);
							iv_icon_more.setVisibility(View.VISIBLE);
							iv_time_zone_more.setVisibility(View.VISIBLE);

						} else {
							// Second press sends the update with flag 1, so onWebServiceReceive
							// treats the reply as a save result.
							WebService ws = new WebService(DeviceInfo.this, 1,
									(String) DeviceInfo.this.getResources().getText(
											R.string.loading), "UpdateDevice2021");
							// The text values are trimmed. Icon and TimeZone come from the fields
							// the pickers set, or from the loaded values if the user did not
							// change them.
							HashMap<String, Object> parm = new HashMap<>();
							parm.put("DeviceID", AppData.GetInstance(DeviceInfo.this)
									.getSelectedDevice());
							parm.put("DeviceName", ((EditText) findViewById(R.id.editText_devicename)).getText().toString().trim());
							parm.put("CarNum", ((EditText) findViewById(R.id.editText_devicecarno)).getText().toString().trim());
							parm.put("PhoneNumbe", ((EditText) findViewById(R.id.editText_devicephone)).getText().toString().trim());
							parm.put("CarUserName", ((EditText) findViewById(R.id.editText_devicecontact)).getText().toString().trim());
							parm.put("CellPhone", ((EditText) findViewById(R.id.editText_devicecontactphone)).getText().toString().trim());
							parm.put("Icon", icon);
							parm.put("TimeZone", timezone);
							ws.addWebServiceListener(DeviceInfo.this);
							ws.SyncGet(parm);
						}
					}
				});

		// Works out the model before the label and the ICCID action depend on it.
		tv_iccid_text = findViewById(R.id.tv_iccid_text);
		// With login type 0 the model comes from the entry in Application's device list whose id
		// matches the selected device. Any other login type reads the model stored in AppData.
		if (AppData.GetInstance(this).getLoginType() == 0) {
			for (int i = 0; i < Application.GetDeviceListArray().length(); i++) {
				try {
					// A JSONException on one entry is logged and the loop moves on to the next
					// entry.
					if (AppData.GetInstance(this).getSelectedDevice() == Application
							.GetDeviceListArray().getJSONObject(i).getInt("id")) {
						model = Application.GetDeviceListArray()
								.getJSONObject(i).getInt("model");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			model = AppData.GetInstance(this).getSelectedDeviceModel();
		}
		// Models 510, 83 and 121 label the car-number row with the pet number string. Every other
		// model, including 0 when the lookup failed, uses the device car-number string.
		if (model == 510 || model == 83 || model == 121) {
			((TextView) findViewById(R.id.textView_text_devicecarno)).setText(R.string.pet_number);
		} else {
			((TextView) findViewById(R.id.textView_text_devicecarno)).setText(R.string.devicecarno);
		}

		((EditText) findViewById(R.id.editText_devicecarno)).setVisibility(View.GONE);
		((EditText) findViewById(R.id.editText_devicename)).setVisibility(View.GONE);
		((EditText) findViewById(R.id.editText_devicephone)).setVisibility(View.GONE);
		((EditText) findViewById(R.id.editText_devicecontact)).setVisibility(View.GONE);
		((EditText) findViewById(R.id.editText_devicecontactphone)).setVisibility(View.GONE);
		// Loads the device details with flag 0. The reply fills both the read-only views and the
		// edit fields.
		WebService ws = new WebService(DeviceInfo.this, 0,
				(String) this.getResources().getText(R.string.loading),
				"GetDeviceDetail");
		// Along with the device id, the request sends the app's stored time zone as TimeZones.
		HashMap<String, Object> parm = new HashMap<>();
		parm.put("DeviceID", AppData.GetInstance(this).getSelectedDevice());
		parm.put("TimeZones", AppData.GetInstance(this).getTimeZone());
		ws.addWebServiceListener(this);
		ws.SyncGet(parm);
	}

	/**
	 * Parses the reply as JSON. A JSONException is only logged, and whatever views were already
	 * filled keep their values.
	 */
	public void onWebServiceReceive(String method, int flag, String result) {
		try {
			JSONObject json = new JSONObject(result);
			// The flag tells the two requests apart. 0 is the GetDeviceDetail load from onCreate and
			// 1 is the UpdateDevice2021 save.
			if (flag == 0) {
				// State 0 means the details were returned. Any other state shows the get-data
				// error toast and leaves the views unchanged.
				if (json.getInt("state") == 0) {
					// The ICCID is optional. Without it the ICCID text stays empty, and the copy
					// and model-based recharge handlers then do nothing.
					if(json.has("iccid")){
						((TextView) findViewById(R.id.tv_iccid_text)).setText(json.getString("iccid"));
					}
					((TextView) findViewById(R.id.textView_devicename))
							.setText(json.getString("name"));
					((TextView) findViewById(R.id.textView_devicesn))
							.setText(json.getString("sn"));
					((TextView) findViewById(R.id.textView_deviceexpreid))
							.setText(json.getString("hireExpireTime"));
					((TextView) findViewById(R.id.textView_devicecarno))
							.setText(json.getString("carNum"));
					((TextView) findViewById(R.id.textView_devicemodel))
							.setText(json.getString("type"));
					((TextView) findViewById(R.id.textView_devicephone))
							.setText(json.getString("phone"));
					// Overwrites the expiry text just set. When the number before the first hyphen
					// is above 2100, the lifelong string is shown instead of the date.
					if (json.getString("hireExpireTime") != null
							&& json.getString("hireExpireTime").length() > 0) {
						int year = Integer.parseInt(json.getString(
								"hireExpireTime").split("-")[0]);
						if (year > 2100)
							((TextView) this
									.findViewById(R.id.textView_deviceexpreid))
									.setText(R.string.lifelong);
						else
							((TextView) findViewById(R.id.textView_deviceexpreid))
									.setText(json.getString("hireExpireTime"));
					}
					// The list must be parsed before the timezone key below, because that check
					// looks the value up in mapTimeZone.
					if (json.has("timezoneList")) {
						// Cleared first, so the list always matches the latest reply.
						listTimeZone.clear();
						mapTimeZone.clear();
						JSONArray arrayTimezone = json.getJSONArray("timezoneList");
						for (int i = 0; i < arrayTimezone.length(); i++) {
							TimeZone mTimeZone = new TimeZone(arrayTimezone.getJSONObject(i).getString("text"),
									arrayTimezone.getJSONObject(i).getString("value"));
							listTimeZone.add(mTimeZone);
							// A repeated value replaces the earlier map entry, but both entries
							// stay in the list.
							mapTimeZone.put(mTimeZone.getValue(), mTimeZone);
						}
					}

					// The device's time zone is adopted only if its value appears in the list.
					// Otherwise timezone and the label keep their previous contents.
					if (json.has("timezone")) {
						if (mapTimeZone.containsKey(json.getString("timezone"))) {
							timezone = json.getString("timezone");
							tv_time_zone.setText(mapTimeZone.get(json.getString("timezone")).getName());
						}
					}
					((TextView) findViewById(R.id.textView_devicecontact))
							.setText(json.getString("userName"));
					((TextView) findViewById(R.id.textView_devicecontactphone))
							.setText(json.getString("cellPhone"));
					// The icon code is stored in AppData. Each known code then sets both the image
					// and selectIcon, so confirming the picker without a tap redisplays the same
					// icon.
					icon = json.getInt("Icon");
					AppData.GetInstance(DeviceInfo.this).setSelectedDeviceICON(icon);
					if (icon == 1) {
						iv_icon.setImageResource(R.drawable.green1_1);
						selectIcon = R.drawable.green1_1;
					} else if (icon == 2) {
						iv_icon.setImageResource(R.drawable.green_2);
						selectIcon = R.drawable.green_2;
					} else {
						switch (icon) {
						case 21:
							iv_icon.setImageResource(R.drawable.green3_7);
							selectIcon = R.drawable.green3_7;
							break;
						case 22:
							iv_icon.setImageResource(R.drawable.green4_7);
							selectIcon = R.drawable.green4_7;
							break;
						case 23:
							iv_icon.setImageResource(R.drawable.green7_7);
							selectIcon = R.drawable.green7_7;
							break;
						case 24:
							iv_icon.setImageResource(R.drawable.green5_7);
							selectIcon = R.drawable.green5_7;
							break;
						case 25:
							iv_icon.setImageResource(R.drawable.green6_7);
							selectIcon = R.drawable.green6_7;
							break;
						case 26:
							iv_icon.setImageResource(R.drawable.green8_7);
							selectIcon = R.drawable.green8_7;
							break;
						case 30:
							iv_icon.setImageResource(R.drawable.green9);
							selectIcon = R.drawable.green9;
							break;
						case 32:
							iv_icon.setImageResource(R.drawable.green_32);
							selectIcon = R.drawable.green_32;
							break;
						case 11:
							iv_icon.setImageResource(R.mipmap.cow_yellow);
							selectIcon = R.mipmap.cow_yellow;
							break;
						case 12:
							iv_icon.setImageResource(R.mipmap.sheep_yellow);
							selectIcon = R.mipmap.sheep_yellow;
							break;
						case 13:
							iv_icon.setImageResource(R.mipmap.cat_yellow);
							selectIcon = R.mipmap.cat_yellow;
							break;
						case 14:
							iv_icon.setImageResource(R.mipmap.dog_yellow);
							selectIcon = R.mipmap.dog_yellow;
							break;
						// An unknown code leaves the image and selectIcon unchanged.
						default:
							break;
						}
					}
					((EditText) findViewById(R.id.editText_devicename))
							.setText(json.getString("name"));
					((EditText) findViewById(R.id.editText_devicecarno))
							.setText(json.getString("carNum"));
					((EditText) findViewById(R.id.editText_devicephone))
							.setText(json.getString("phone"));
					((EditText) findViewById(R.id.editText_devicecontact))
							.setText(json.getString("userName"));
					((EditText) findViewById(R.id.editText_devicecontactphone))
							.setText(json.getString("cellPhone"));

				 // A missing key is treated the same as an empty value: both fall through to the
				 // model-based handling.
				 if (json.has("ymSIMUrl")) {
					  ymSIMUrl = json.getString("ymSIMUrl");
				  } else {
					  ymSIMUrl = null;
				  }
				  if (ymSIMUrl != null && ymSIMUrl.length() != 0) {
					  ((TextView) findViewById(R.id.tv_iccid_copy)).setText(R.string.recharge);
					  // Opens the in-app Web activity with the reply's URL and the recharge title.
					  ll_copy.setOnClickListener(new View.OnClickListener() {
						  @Override
						  public void onClick(View v) {
							  Intent intent = new Intent();
							  intent.setClass(DeviceInfo.this, Web.class);
							  intent.putExtra("url", ymSIMUrl);
							  intent.putExtra("title", getResources().getString(R.string.recharge));
							  startActivity(intent);
						  }
					  });

				} else {
						// Without a reply URL, models 99, 197, 196 and 32 open a recharge page
						// built from the fixed address plus the trimmed ICCID as msisdn. Every
						// other model copies the ICCID instead.
						if (model == 99 || model == 197 || model == 196 || model == 32) {
							((TextView) findViewById(R.id.tv_iccid_copy)).setText(R.string.recharge);

							ll_copy.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Does nothing when no ICCID was loaded.
									if (TextUtils.isEmpty(tv_iccid_text.getText().toString().trim())) {
										return;
									}

									Intent intent = new Intent();
									intent.setClass(DeviceInfo.this, Web.class);
									intent.putExtra("url", "http://www.jdsim.com.cn/jeesite/wx/simka/weixin/cardinfo?msisdn=" + tv_iccid_text.getText().toString().trim());
									intent.putExtra("title", getResources().getString(R.string.recharge));
									startActivity(intent);
								}
							});
						} else{
						ll_copy.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (TextUtils.isEmpty(tv_iccid_text.getText().toString().trim())) {
									return;
								}
								// Copies the trimmed ICCID to the system clipboard and confirms it
								// with a toast.
								ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								cmb.setText(tv_iccid_text.getText().toString().trim());
								Toast.makeText(DeviceInfo.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				} else {
					// Shown for any non-zero state in the details reply.
					Toast.makeText(this, R.string.getdataerror,
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Flag 1, the save reply. State 2003 shows a car-number-exists toast and returns,
				// keeping edit mode and the typed values so the user can correct them.
				if(json.getInt("state") == 2003){
					Toast.makeText(this, R.string.carno_exists, Toast.LENGTH_LONG).show();
					return;
				}
				// Only state 2005 counts as saved. The trimmed edit values are copied into the
				// read-only views, which are shown again while the edit fields are hidden.
				if (json.getInt("state") == 2005) {
					((TextView) findViewById(R.id.textView_devicecarno))
							.setText(((EditText) findViewById(R.id.editText_devicecarno)).getText().toString().trim());
					((TextView) findViewById(R.id.textView_devicename))
							.setText(((EditText) findViewById(R.id.editText_devicename)).getText().toString().trim());
					((TextView) findViewById(R.id.textView_devicephone))
							.setText(((EditText) findViewById(R.id.editText_devicephone)).getText().toString().trim());
					((TextView) findViewById(R.id.textView_devicecontact))
							.setText(((EditText) findViewById(R.id.editText_devicecontact)).getText().toString().trim());
					((TextView) findViewById(R.id.textView_devicecontactphone))
							.setText(((EditText) findViewById(R.id.editText_devicecontactphone)).getText().toString().trim());
					((TextView) findViewById(R.id.textView_devicecarno)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.tv_iccid_text)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.textView_devicename)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.textView_devicephone)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.textView_devicecontact)).setVisibility( View.VISIBLE);
					((TextView) findViewById(R.id.textView_devicecontactphone)).setVisibility(View.VISIBLE);

					((EditText) findViewById(R.id.editText_devicecarno)).setVisibility(View.GONE);
					((EditText) findViewById(R.id.editText_devicename)).setVisibility(View.GONE);
					((EditText) findViewById(R.id.editText_devicephone)).setVisibility(View.GONE);
					((EditText) findViewById(R.id.editText_devicecontact)).setVisibility( View.GONE);
					((EditText) findViewById(R.id.editText_devicecontactphone)).setVisibility(View.GONE);
					Toast.makeText(this, R.string.saveSucess, Toast.LENGTH_LONG).show();
					// Leaving edit mode disables both pickers and hides their arrows with
					// INVISIBLE, which keeps their space in the layout.
					ll_icon.setEnabled(false);
					ll_time_zone.setEnabled(false);
					iv_icon_more.setVisibility(View.INVISIBLE);
					iv_time_zone_more.setVisibility(View.INVISIBLE);
					findViewById(R.id.button_save).setBackgroundResource(R.drawable.edit);
					// Resetting the flag makes the next press of the save button enter edit mode
					// again instead of sending.
					isEdit = false;
				} else
					Toast.makeText(this, R.string.savefailed, Toast.LENGTH_LONG)
							.show();
			}
		} catch (JSONException e) {
			// Only JSON parsing errors are caught here, and they are just printed.
			e.printStackTrace();
		}
	}

}
