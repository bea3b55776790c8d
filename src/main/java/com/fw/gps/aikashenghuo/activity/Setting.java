/*
 * Lets the user view and change the settings of the currently selected tracking device by sending
 * it commands through WebService. onCreate reads the device's model, serial and voice flags,
 * builds the ordered list of row ids, attaches the ListView and calls loadData. The flag 0 reply
 * of loadData fills the fields that pre-fill each dialog. Tapping a row reaches showAlertDialog,
 * whose confirm handlers call sendCommand. A flag 1 reply is either a negative error code or a
 * command id. An id opens a wait dialog, starts a 50 second Timer and drives up to three
 * GetResponse polls (flag 2); an answered command reloads the settings.
 */
package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.service.Alert;
import com.fw.gps.aikashenghuo.util.AllTool;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.aikashenghuo.util.Application;
import com.fw.gps.aikashenghuo.util.ToastUtils;
import com.fw.gps.aikashenghuo.util.WebService;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the WebService listener for the settings load, for command
 * sends and for response polls. onWebServiceReceive tells the three replies apart only by the flag
 * each request was built with: 0, 1 or 2. The device-delete request is the one exception, because
 * it carries its own listener.
 */
public class Setting extends Activity implements WebService.WebServiceListener {
	/**
	 * Maps a row id to its drawable id. addIcon fills it in onCreate before the adapter is
	 * attached, and MyListAdapter.getView reads it for every row it draws. The map therefore has
	 * to exist before the ListView first lays out its rows.
	 */
	private Map<Integer, Integer> iconMap;
	private ListView listView;
	private MyListAdapter myListAdapter;
	/**
	 * Row ids in display order. A row's position in the ListView is its index here, and
	 * showAlertDialog and MyListAdapter both look rows up by that index, so the list must stay
	 * unchanged while the ListView shows it. Each id is at once the row label, the dialog title
	 * and the key that picks the dialog branch.
	 */
	private List<Integer> list;
	/**
	 * Last known settings values, stored as strings from the GetDeviceSetInfo reply. They stay
	 * null until that reply arrives and keep their old value when a key is missing. Several reply
	 * keys feed one field, and the key read later in onWebServiceReceive wins: S7101 over 808ZKHM
	 * over centerPhone, YGDSMS over 808DSMS, 808SKLY over VOX, and 808DSKGJ over SPOF.
	 */
	private String sos1, sos2, centerPhone, WorkMode, POW, OVERSPEED, TIM,
			_808CCBJ, _808ZDBJ, _808DSMS, _808LSBJ, OBD0022, OBD0033, OBD0034,
			OBD0057, OBD0059, SPOF, VAM, VOX,SPD,YGXQMS,
			OBD0055,OBD0027,OBD0030,OBD0031, OBD0032,_808SYXC,_808DGXC,_808ZZMS,_808NZMS;
	/**
	 * LSPK, LPER, SWIT and LED back the two-choice spinners of the model 121 rows. They start at
	 * 0, and only a value of 1 selects the second spinner entry. An unloaded or unexpected value
	 * therefore opens the dialog on the first entry.
	 */
	private int LSPK, LPER, SWIT, D1, LED;
	/**
	 * Serial of the selected device. onCreate tests it only by prefix: indexOf(x) == 0 means it
	 * starts with x, and != 0 means it does not, which includes x appearing later in the string.
	 * Example: "1230021" does not start with 30021, so that device still gets the rows that are
	 * hidden from 30021 serials.
	 */
	private String sn;
	/**
	 * Id returned by the flag 1 reply of SendCommandByAPP. Each GetResponse poll sends it as
	 * CommandID, so it must be set before getResponseHandler receives a message.
	 */
	private int commandId;
	/**
	 * getResponseTimes counts the GetResponse polls for the current command and goes back to 1
	 * when a new command id arrives. model selects the rows and, in many confirm handlers, which
	 * command code goes out. voiceSK adds the VOX row for 1 and the VOX2 row for 2. A voiceCX of 1
	 * adds the long_audio2 row.
	 */
	private int getResponseTimes,model,voice, voiceSK, voiceCX;
	/**
	 * Starts at 30 and is replaced by the uploadTime or 808SCJG value of the settings reply. It
	 * pre-fills the upload interval field and picks the entry of the working mode spinner.
	 */
	private int uploadTime = 30;// 上传间隔
	/**
	 * At most one Timer is kept. A new command id cancels and purges the previous Timer before
	 * replacing it. The task clears this field itself when it fires, and the poll outcomes cancel
	 * it early.
	 */
	Timer timer;// 定时发送获取响应时间
	/**
	 * Non-null only while the wait dialog is up; the dismiss handler sets it back to null. The
	 * Timer task checks it to decide whether the command is still unsettled before it shows the
	 * timeout toast.
	 */
	private ProgressDialog loadingProgressDialog;
	/**
	 * Scratch Calendar shared by every time picker in the dialogs. Each click on a time field
	 * first resets it from that field's text, so no value carries over from a previously tapped
	 * field.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * 24-hour hours:minutes, for example "07:05". It parses the field text when a picker opens and
	 * formats the picked time back. The time fields, and the commands built from them, use this
	 * format.
	 */
	SimpleDateFormat sdftime = new SimpleDateFormat("HH:mm");

	// 显示等待响应的进度框
	private Handler loadingDialogHandler = new Handler() {
		// Runs on the thread whose Looper the Handler took when the activity was built. A message
		// posted from any thread therefore builds and shows the non-cancelable wait dialog there.
		// The new dialog is stored in loadingProgressDialog, which the dismiss handler and the
		// Timer task read.
		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				loadingProgressDialog = new ProgressDialog(Setting.this);
				loadingProgressDialog.setMessage(getResources().getString(
						R.string.commandsendwaitresponse));
				// The dialog cannot be cancelled, so it goes away only through
				// loadingDialogDismissHandler.
				loadingProgressDialog.setCancelable(false);
				loadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingProgressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private Handler loadingDialogDismissHandler = new Handler() {
		// Dismisses the wait dialog and clears the reference. The null check makes a second
		// dismiss message do nothing, which happens when the Timer task and a poll outcome both
		// try to close the dialog.
		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				if (loadingProgressDialog != null) {
					loadingProgressDialog.dismiss();
					loadingProgressDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private Handler loadDataHandler = new Handler() {
		// Reloads the settings on the Handler's thread after the flag 2 reply reports an answer.
		// Dialogs opened after that show the device's new values.
		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	// 查询指令的响应
	private Handler getResponseHandler = new Handler() {
		// Starts one GetResponse poll for commandId and passes the time zone kept in AppData. Its
		// reply arrives in onWebServiceReceive with flag 2, which either sends this Handler
		// another message or ends the wait. Exceptions are only printed, and the Timer then ends
		// the wait.
		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				WebService webService = new WebService(Setting.this, 2, false,
						"GetResponse");
				HashMap<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("CommandID", commandId);
				parameters.put("TimeZones", AppData.GetInstance(Setting.this)
						.getTimeZone());
				webService.addWebServiceListener(Setting.this);
				webService.SyncGetReturnByThread(parameters);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sets up the screen in a fixed order: device details, then the row list, then icons and
	 * adapter, then the first settings load. The row list depends on model and sn, and the adapter
	 * depends on both list and iconMap, so the steps cannot be reordered.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setting);
		// 初始化数据
		if (AppData.GetInstance(this).getLoginType() == 0) {
			// With login type 0, the details come from the cached device list: the loop takes the
			// first entry whose id equals the selected device and stops. An entry that fails to
			// parse is skipped. If none matches, model stays 0 and sn stays null, which sends the
			// row list to its final else branch.
			for (int i = 0; i < Application.GetDeviceListArray()
					.length(); i++) {
				try {
					JSONObject item = Application.GetDeviceListArray()
							.getJSONObject(i);
					if (AppData.GetInstance(this).getSelectedDevice() == item
							.getInt("id")) {
						model = item.getInt("model");
						sn = item.getString("sn");
						voice = item.getInt("voice");
						voiceSK = item.getInt("voiceSK");
						voiceCX = item.getInt("voiceCX");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Other login types read the same five values directly from AppData for the selected
			// device.
			model = AppData.GetInstance(this).getSelectedDeviceModel();
			sn = AppData.GetInstance(this).getSelectedDeviceSN();
			voice = AppData.GetInstance(this).getSelectedDeviceVoice();
			voiceSK = AppData.GetInstance(this).getSelectedDeviceVoiceSK();
			voiceCX = AppData.GetInstance(this).getSelectedDevicevoiceCX();
		}
		// The back button only closes this screen. Nothing is saved on leaving, because each
		// change was already sent as its own command.
		findViewById(R.id.button_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Rows are added in display order. Each if-branch below fixes the rows for one model value
		// or group of values, and the tests after the chain then append rows shared across models.
		list = new LinkedList<Integer>();
		// Model 93 gets no centre number, SOS or restart rows. Instead it gets a run of OBD value
		// rows, and each of them sends its own OBD code.
		if (model == 93) {
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.penetrate);
			list.add(R.string.Idle_alarm_setting);
			list.add(R.string.Water_temperature_setting);
			list.add(R.string.Low_voltage_alarm_setting);
			list.add(R.string.Speed_alarm_setting);
			list.add(R.string.obd_distance_set);
			list.add(R.string.Continuous_driving_time);
			list.add(R.string.Minimum_break_time);
			list.add(R.string.Inflection_point);
			list.add(R.string.ACC_closed_interval);
			list.add(R.string.ACC_open_interval);
		} else if (model == 95) {
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.centernumber);
			list.add(R.string.sosnumber);
			list.add(R.string.penetrate);
			list.add(R.string.intelligent_mode);
			list.add(R.string.normal_mode);
			list.add(R.string.power_saving_mode);// 添加节能模式
			list.add(R.string.upload_interval);
			// 17026不要定时器开关
			if (sn.indexOf("17026") != 0)
				list.add(R.string.timer_switch);
			list.add(R.string.remote_restart);
			list.add(R.string.remote_shutdown);// 远程关机
			list.add(R.string.name_upload);
		} else if (model == 197) {
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.centernumber);
			list.add(R.string.sosnumber);
			list.add(R.string.penetrate);
			list.add(R.string.intelligent_mode);
			list.add(R.string.normal_mode);
			list.add(R.string.power_saving_mode);// 添加节能模式
			list.add(R.string.upload_interval);
			list.add(R.string.timer_switch);
			list.add(R.string.remote_restart);
			list.add(R.string.remote_shutdown);// 远程关机
			list.add(R.string.name_upload);
		} else if (model == 124) {
			// Every model 124 row leads to a code from the 808 family in showAlertDialog. For
			// example, the timer switch sends 808DSKGJ, restart sends 808CQ and restore factory
			// sends 808HFCC.
			list.add(R.string.work_model_set);
			list.add(R.string.vibration_alarm_switch);
			list.add(R.string.fall_into_water_alarm);
			list.add(R.string.remove_alarm_switch);
			list.add(R.string.pet_light);
			list.add(R.string.beeper);

			list.add(R.string.timer_switch);
			list.add(R.string.remote_restart);
			list.add(R.string.restore_Factory);
			list.add(R.string.penetrate);
		} else if (model == 85) {
			// From this chain, model 85 shows only the two fence rows. The later tests add the
			// password and delete rows, skip the VOX rows through the 121/85 test, and add
			// long_audio2 when voiceCX is 1.
			list.add(R.string.setfence);
			list.add(R.string.removefence);
		} else if (model == 510) {
			// Models 510 and 83 use the separate center_number row, whose confirm handler sends
			// 808ZKHM without checking the model.
			list.add(R.string.vibration_alarm_switch);
			list.add(R.string.center_number);
			list.add(R.string.working_mode);
			list.add(R.string.penetrate);
		} else if (model == 83) {
			list.add(R.string.vibration_alarm_switch);// 震动报警开关
			list.add(R.string.center_number);// 设置中心号码
			list.add(R.string.working_mode);// 设置工作模式
			list.add(R.string.penetrate);// 穿透模式
			list.add(R.string.name_upload);// 姓名上传(铭牌)
			list.add(R.string.remote_restart);// 远程重启

		} else if (model == 44) {
			// Model 44 uses the 808 family for its fence and oil rows, sends SPD from its SpeedSet
			// row, and restarts with RST rather than 808CQ.
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.oilon);
			list.add(R.string.oiloff);
			list.add(R.string.Low_voltage_alarm_setting);// 低压设置
			list.add(R.string.SpeedSet);// 速度报警
			list.add(R.string.penetrate);// 透传
			list.add(R.string.remote_restart);// 远程重启
		} else if (model == 144) {
			// Model 144 shares several checks with 44, such as RST for restart. Its upload
			// interval goes out as 808SCJG, and only for values from 5 to 120.
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.intelligent_mode);
			list.add(R.string.power_saving_mode);// 添加节能模式
			list.add(R.string.normal_mode);
			list.add(R.string.SpeedSet);// 速度报警
			list.add(R.string.upload_interval);// 上传间隔
			list.add(R.string.penetrate);
			list.add(R.string.remote_restart);// 远程重启
		} else if (model == 82 || model == 90 || model == 31 || model == 32
				|| model == 99 || model == 94 || model == 87 || model == 88) {
			// Eight models share this branch. For most of these rows, showAlertDialog picks the
			// 808 variant of the command through its long model lists. The low-voltage and speed
			// rows instead send OBD0032 and OBD0055.
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.centernumber);// 设置中心号码与短信指令通称
			// Models 31 and 32 stop at the centre number and get no SOS or oil rows.
			if (model != 31 && model != 32) {
				list.add(R.string.sosnumber);
				list.add(R.string.oilon);
				list.add(R.string.oiloff);
			}
			list.add(R.string.Low_voltage_alarm_setting);// 低压设置
			list.add(R.string.Speed_alarm_setting);// 超速设置
			list.add(R.string.penetrate);// 透传
			list.add(R.string.remote_restart);// 远程重启
		} else if (model == 107) {
			// Model 107 has its own row set, including work_model with its three-way spinner. It
			// gets no password row, because of the test after the chain.
			list.add(R.string.work_model);// 工作模式
			list.add(R.string.upload_interval);// 上传间隔
			list.add(R.string.shock_alarm);// 震动报警
			list.add(R.string.SpeedSet);// 速度设置
			list.add(R.string.centernumber);
			list.add(R.string.centernumber1);
			list.add(R.string.voice_control_detection);
			list.add(R.string.voxAlarmSet);
			list.add(R.string.timer_switch);
			list.add(R.string.remote_shutdown);
			list.add(R.string.device_restart);// 设备重启
			list.add(R.string.restore_Factory);// 恢复出厂设置
		} else if (model == 89) {
			// Where showAlertDialog checks for model 89, its rows send YG-prefixed codes, such as
			// YGDSMS for the time mode and YGNZMS for the clock mode.
			list.add(R.string.penetrate);
			list.add(R.string.time_mode_set);
			list.add(R.string.clock_mode_set);
			list.add(R.string.week_model_set);// 周模式
		} else if (model == 195) {
			// Model 195 shares the time and clock rows with 89 but sends their 808 codes, and adds
			// the track mode row.
			list.add(R.string.centernumber);
			list.add(R.string.penetrate);
			list.add(R.string.time_mode_set);
			list.add(R.string.clock_mode_set);
			list.add(R.string.track_mode_set);// 轨迹模式
		} else if (model == 121) {
			// Four of the model 121 rows are on/off switches backed by LED, LSPK, LPER and SWIT.
			// Its restore factory row sends TOUCHUAN with FORMAT.
			list.add(R.string.location_set);// 定位设置
			list.add(R.string.timer_switch);
			list.add(R.string.centernumber);
			list.add(R.string.led_alert);
			list.add(R.string.penetrate);
			list.add(R.string.find_device);// 寻找设备
			list.add(R.string.remote_restart);// 远程重启
			list.add(R.string.low_power_model);// 低功耗
			list.add(R.string.shutdown_lock);// 关机上锁
			list.add(R.string.restore_Factory);// 恢复出厂设置
		} else {
			// Every other model lands here, and each row has its own test. Worked example for
			// model 72: no oil rows, setfence but no removefence, centernumber, no sosnumber,
			// penetrate, the slope angle row, and remote_restart when sn is set and does not start
			// with 30021.
			if (!(model == 72 || model == 73 || model == 101 || model == 106
					|| model == 196 || model == 109 || (model > 380 && model < 390))) {
				list.add(R.string.oilon);
				list.add(R.string.oiloff);
			}
			if (!(model == 101 || model == 106 || model == 196 || model == 109 || (model > 380 && model < 390)))
				list.add(R.string.setfence);
			if (!(model == 72 || model == 101 || model == 106 || model == 196
					|| model == 109 || (model > 380 && model < 390)))
				list.add(R.string.removefence);
			// The shock alarm rows are for models 101, 106, 196, 109 and 381 to 389, and not for
			// serials starting with 30021.
			if ((model == 101 || model == 106 || model == 196 || model == 109 || (model > 380 && model < 390))
					&& sn.indexOf("30021") != 0) {
				list.add(R.string.open_shock_alarm);
				list.add(R.string.close_shock_alarm);
			}
			// centernumber is added for every model that reaches this branch. sosnumber also needs
			// a non-null sn.
			list.add(R.string.centernumber);
			if (model != 72 && sn != null && sn.indexOf("30021") != 0)
				list.add(R.string.sosnumber);
			list.add(R.string.penetrate);
			if (model == 102) {
				list.add(R.string.single_job_setting);
				list.add(R.string.boot_interval_setting);
			}
			if (model == 72) {
				list.add(R.string.slope_angel_setting);// 坡度角
			}
			// Both bounds are strict, so the range covers 381 through 389 and excludes 380 and
			// 390.
			if (model == 109 || ((model > 380) && (model < 390))) {
				if (sn != null && sn.indexOf("30021") != 0)
					list.add(R.string.intelligent_mode);
				list.add(R.string.normal_mode);
				if (sn != null && sn.indexOf("30021") != 0)
					list.add(R.string.power_saving_mode);
				list.add(R.string.name_upload);
				list.add(R.string.upload_interval);
				// Here, timer_switch needs a serial starting with 8019.
				if (sn != null && sn.indexOf("8019") == 0) {
					list.add(R.string.timer_switch);// 添加定时器开关
				}
			}
			if (model == 101 || model == 106 || model == 196) {
				if (sn != null && sn.indexOf("30021") != 0)
					list.add(R.string.intelligent_mode);
				list.add(R.string.normal_mode);
				if (sn != null && sn.indexOf("30021") != 0)
					list.add(R.string.power_saving_mode);
				list.add(R.string.name_upload);
				if (sn != null && sn.indexOf("30021") != 0)
					list.add(R.string.upload_interval);
				// Model 106 accepts the shorter prefix 801. A serial such as 8012345 therefore
				// gets the timer row on model 106, but not on 101 or 196, which need 8019.
				if (model == 106) {
					if (sn != null && sn.indexOf("801") == 0
							&& sn.indexOf("30021") != 0) {
						list.add(R.string.timer_switch);// 添加定时器开关
					}
				} else if (sn != null && sn.indexOf("8019") == 0
						&& sn.indexOf("30021") != 0)
					list.add(R.string.timer_switch);// 添加定时器开关
			}
			// Of the models listed here, only 92 can reach this branch, so model 92 gets no remote
			// restart row. Serials starting with 30021, and a null sn, also get none.
			if (model != 82 && model != 90 && model != 31 && model != 32
					&& model != 99 && model != 92 && model != 94 && model != 87
					&& model != 88 && sn != null && sn.indexOf("30021") != 0) {
				list.add(R.string.remote_restart);
			}
			// 以7018开头的设备不提供远程关机
			if ((model == 101 || model == 106 || model == 196 || model == 109 || (model > 380 && model < 390))
					&& sn != null && sn.indexOf("7018") != 0) {
				list.add(R.string.remote_shutdown);
			}
		}
		// These rows are appended after the model chain, so they sit at the end of each model's
		// list. Only model 107 skips the password row.
		if (model != 107)// 107不提供密码修改
			list.add(R.string.change_password);
		// Models 121 and 85 get no VOX row. For all other models, voiceSK 1 adds VOX and voiceSK 2
		// adds VOX2, and both rows open the same dialog.
		if (model != 121 && model != 85) {// 对讲免提选项
			if (voiceSK == 1) {
				list.add(R.string.VOX);
			} else if (voiceSK == 2) {
				list.add(R.string.VOX2);
			}
		}
		// Model 93 already has this row from its own branch, so only these four models get it
		// here. Models 106 and 196 later edit OVERSPEED; 95 and 197 edit OBD0055.
		if (model == 95 || model == 106 || model == 196 || model == 197)
			list.add(R.string.Speed_alarm_setting);// 添加设置超速数据选项
		// A voiceCX of 1 adds the long audio row whatever the model.
		if (voiceCX == 1)
			list.add(R.string.long_audio2);
		list.add(R.string.del_device);// the only way to the delete-device dialog

		// Must come before setAdapter, because getView reads iconMap for every row it draws.
		addIcon();
		listView = this.findViewById(R.id.listView);
		myListAdapter = new MyListAdapter(this);
		listView.setAdapter(myListAdapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setTextFilterEnabled(true);
		// The click position is the row's index in list, which showAlertDialog maps back to the
		// row id.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				showAlertDialog(position);

			}
		});
		// The list button opens SettingRecord and passes it no extras.
		findViewById(R.id.button_list).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Setting.this, SettingRecord.class);
						startActivity(intent);
					}
				});
		// Runs last, so the rows are on screen while the settings load. Dialogs opened before the
		// reply show empty or default values.
		loadData();
	}

	/**
	 * Requests GetDeviceSetInfo for the selected device with flag 0. onWebServiceReceive handles
	 * that flag by copying the reply into the settings fields. The loading text is handed to
	 * WebService with the request.
	 */
	private void loadData() {
		WebService webService = new WebService(this, 0, (String) getResources()
				.getText(R.string.loading), "GetDeviceSetInfo");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("DeviceID",
				AppData.GetInstance(this).getSelectedDevice());
		webService.addWebServiceListener(this);
		webService.SyncGet(parameters);
	}

	/**
	 * Builds and shows the dialog for the row at index item. The branch is chosen by the row's id,
	 * not its position, so onCreate can reorder rows without changes here. Several confirm
	 * handlers call showAlertDialog(item) again on empty or out-of-range input, which opens a
	 * fresh dialog for the same row. An id without a branch does nothing.
	 */
	private void showAlertDialog(final int item) {
			// On/off switch pattern shared by several rows: position 0 is close and position 1 is
			// open. The stored value selects open only when it equals 1. Confirm sends the
			// position as "0" or "1". Here the value read is LED and the code sent is LED.
			if(list.get(item) == R.string.led_alert){
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close),getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				spinner.setSelection(LED==1?1:0);
				linearLayout.addView(spinner);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("LED",spinner.getSelectedItemPosition()+"");
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.low_power_model){
				// Same switch pattern, backed by LPER and sending the LPER code.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close),getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				spinner.setSelection(LPER==1?1:0);
				linearLayout.addView(spinner);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("LPER",spinner.getSelectedItemPosition()+"");
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.shutdown_lock){
				// Same switch pattern, backed by SWIT and sending the SWIT code.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				final String[] strings = new String[]{getResources().getString(R.string.close),getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				spinner.setSelection(SWIT==1?1:0);
				linearLayout.addView(spinner);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("SWIT",spinner.getSelectedItemPosition()+"");


							}
						});
				builder.create();
				builder.show();
			}
			//找车声音开关
			else if(list.get(item) == R.string.find_device){
				// Same switch pattern, backed by LSPK and sending the LSPK code.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				final String[] strings = new String[]{getResources().getString(R.string.close),getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				spinner.setSelection(LSPK==1?1:0);
				linearLayout.addView(spinner);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("LSPK",spinner.getSelectedItemPosition()+"");
							}
						});
				builder.create();
				builder.show();
			}
			//定时开关机
			else if(list.get(item) == R.string.timer_switch){
				// SPOF holds the boot and shutdown times from the last settings load. Models in
				// this list store them separated by a comma, and the rest by a hyphen; for
				// example, "08:00-22:00" splits into "08:00" and "22:00". A value shorter than two
				// characters counts as none. The fields are filled only when the split gives
				// exactly two parts.
				final String[] strings;
				if(SPOF!=null&&SPOF.length()>=2){
					if(model!=82&&model!=90&&model!=31&&model!=32&&model!=144&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197&&model!=121){
						strings = SPOF.split("-");
					}
					else{
						strings = SPOF.split(",");
					}
				}
				else{
					strings = null;
				}
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				TextView textView;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				// Shared by both time fields. It parses the tapped field into calendar; text that
				// does not parse, such as an empty field, sets calendar to midnight today instead.
				// The 24-hour picker then opens at that time and writes the chosen time back as
				// HH:mm.
				final View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						final EditText editText = (EditText) view;
						String str = editText.getText().toString();
						try {
							calendar.setTime(sdftime.parse(str));
						} catch (ParseException e) {
							e.printStackTrace();
							Date date = new Date();
							date.setHours(0);
							date.setMinutes(0);
							date.setSeconds(0);
							calendar.setTime(date);
						}
						TimePickerDialog timePickerDialog = new TimePickerDialog(Setting.this, new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
								calendar.set(Calendar.MINUTE, minute);
								editText.setText(sdftime.format(calendar.getTime()));
							}
						}
						,calendar.get(Calendar.HOUR_OF_DAY)
						,calendar.get(Calendar.MINUTE)
						,true);
						// Replaces the picker's negative button with a clear button that empties
						// the field. That is how a user removes a time, and the confirm handler
						// then sends the empty part as it is.
						timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.clear), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(which==DialogInterface.BUTTON_NEGATIVE){
									editText.setText("");
								}
							}
						});

						timePickerDialog.show();
					}
				};
				textView = new TextView(Setting.this);
				textView.setText(R.string.boot_time);
				linearLayout.addView(textView);
				final EditText editText1 = new EditText(Setting.this);

				editText1.setHint(getResources().getString(R.string.boot_time));
				// The field cannot take focus, so no keyboard opens and its text can only come
				// from the picker. Taps still reach the click listener.
				editText1.setCursorVisible(false);
				editText1.setFocusable(false);
				editText1.setFocusableInTouchMode(false);
				linearLayout.addView(editText1, layoutParams);

				textView = new TextView(Setting.this);
				textView.setText(R.string.shutdown_time);
				linearLayout.addView(textView);

				final EditText editText2 = new EditText(Setting.this);
				editText2.setHint(getResources().getString(R.string.shutdown_time));
				editText2.setCursorVisible(false);
				editText2.setFocusable(false);
				editText2.setFocusableInTouchMode(false);
				linearLayout.addView(editText2,layoutParams);
				textView = new TextView(Setting.this);
				textView.setText(R.string.timer_switch1);
				linearLayout.addView(textView);
				if(strings!=null&&strings.length==2){
					editText1.setText(strings[0]);
					editText2.setText(strings[1]);
				}

				editText1.setOnClickListener(onClickListener);
				editText2.setOnClickListener(onClickListener);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The send format follows the model: listed models send 808DSKGJ
								// with a comma, models 121 and 144 send SPOF with a comma, and all
								// others send SPOF with a hyphen. Example: 08:00 and 22:00 become
								// "08:00-22:00" for SPOF. An empty boot field gives "-22:00".
								if(model!=82&&model!=90&&model!=31&&model!=32&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
							
									if(model!=121&&model!=144){
										sendCommand("SPOF", editText1.getText().toString()+"-"+editText2.getText().toString());
									}
									else{
										sendCommand("SPOF", editText1.getText().toString()+","+editText2.getText().toString());
									}
								}else{
									sendCommand("808DSKGJ", editText1.getText().toString()+","+editText2.getText().toString());
								}
							}
						});
				builder.create();
				builder.show();
			}
			//遥控开关机
			else if(list.get(item) == R.string.remote_shutdown){
				// Position 0 is shutdown and position 1 is boot. A POW of "1" selects boot, and
				// anything else leaves shutdown. The position goes out as POW, or as 808YCKGJ for
				// the listed models.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
			
				String[] strings = new String[]{getResources().getString(R.string.shutdown),getResources().getString(R.string.boot)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if(POW!=null&&POW.equals("1")){
					spinner.setSelection(1);
				}
				linearLayout.addView(spinner);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(model!=82&&model!=90&&model!=31&&model!=32&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
									sendCommand("POW",spinner.getSelectedItemPosition()+"");
								}
								else{
									sendCommand("808YCKGJ",spinner.getSelectedItemPosition()+"");
								}
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.text_send){
				
				// Free text sent as 808TEXT. An empty entry reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.pls_input_text));
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_TEXT);
				linearLayout.addView(editText1);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(value.length()==0){
									showAlertDialog(item);
								}
								else{
									sendCommand("808TEXT", value);
								}
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.oilon){
				// Gate on the string AppData.getCommand returns. When it has at least 10
				// characters and splits on '-' into at least four parts, part 1 must be 1, or the
				// tap does nothing. Example: "1-0-1-1-1" lets oiloff through, because part 0 is 1,
				// but blocks oilon. Shorter strings skip the gate.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length>=4){
						if(Integer.parseInt(strings[1])!=1){
							return;
						}
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(R.string.sure_send_command)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Listed models, including 44 and 144, send 808HFYD; all others
								// send HFY. Neither code takes a parameter.
								if(model!=82&&model!=90&&model!=31&&model!=32&&model!=44&&model!=144&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
									
									sendCommand("HFY", "");
								}else{
									sendCommand("808HFYD", "");
								}
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.oiloff){
				// Same gate as for oilon, but on part 0.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length>=4){
						if(Integer.parseInt(strings[0])!=1){
							return;
						}
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(R.string.sure_send_command)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Listed models send 808DYD and all others send DY, both without a
								// parameter.
								if(model!=82&&model!=90&&model!=31&&model!=44&&model!=144&&model!=32&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
									
									sendCommand("DY", "");
								}else{
									sendCommand("808DYD", "");
								}

							}
						});
				builder.create();
				builder.show();
			}
			//设防
			else if(list.get(item) == R.string.open_shock_alarm){
				// Gate on part 2 of the stored string, the same part that setfence checks.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 4){
						if(Integer.parseInt(strings[2])!=1){
							return;
						}
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(R.string.sure_send_command)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(model!=82&&model!=90&&model!=31&&model!=44&&model!=144&&model!=32&&model!=99&&model!=93&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
									sendCommand("SF", "");
								}else{
									sendCommand("808SF", "");
								}

							}
						});
				builder.create();
				builder.show();
			}
			//设防
			else if(list.get(item) == R.string.setfence){
				// Gated on part 2, like open_shock_alarm. Only the confirm text differs; the
				// command codes are the same.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 4){
						if(Integer.parseInt(strings[2])!=1){
							return;
						}
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(R.string.setfence1)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Model 93 is in this list, so its setfence row sends 808SF.
								// Models outside the list send SF.
								if(model!=82&&model!=90&&model!=31&&model!=44&&model!=144&&model!=32&&model!=99&&model!=93&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
									sendCommand("SF", "");
								}else{
									sendCommand("808SF", "");
								}

							}
						});
				builder.create();
				builder.show();
			}
			//撤防
			else if(list.get(item) == R.string.removefence){
				// Gated on part 3. Sends CF, or 808CF for the same model list as setfence.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 4){
						if(Integer.parseInt(strings[3])!=1){
							return;
						}
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(R.string.removefence1)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(model!=82&&model!=90&&model!=31&&model!=44&&model!=144&&model!=32&&model!=99&&model!=93&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
									sendCommand("CF", "");
								}else{
									sendCommand("808CF", "");
								}

							}
						});
				builder.create();
				builder.show();
			}
			//撤防
			else if(list.get(item) == R.string.close_shock_alarm){
				// Same gate and codes as removefence, with the generic confirm text.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 4){
						if(Integer.parseInt(strings[3])!=1){
							return;
						}
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(R.string.sure_send_command)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(model!=82&&model!=90&&model!=31&&model!=44&&model!=144&&model!=32&&model!=99&&model!=93&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
									sendCommand("CF", "");
								}else{
									sendCommand("808CF", "");
								}

							}
						});
				builder.create();
				builder.show();
			}
			//中心号码
			else if(list.get(item) == R.string.centernumber){
				// Permission gate on field 8, read only when the stored string has it.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 9){
						if(Integer.parseInt(strings[8])!=1){
							return;
						}
					}
				}
				// Pre-filled with centerPhone, which holds whichever of centerPhone, 808ZKHM and
				// S7101 came last in the settings reply. The phone input type limits the keyboard
				// to dial characters.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.centernumber));
				editText1.setFocusable(true);
				editText1.setText(centerPhone);
				editText1.setInputType(InputType.TYPE_CLASS_PHONE);
				linearLayout.addView(editText1);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(value.length()==0){
									showAlertDialog(item);
								}
								else{
									// This list includes 195 and leaves out 44 and 144. Listed
									// models send 808ZKHM and all others send S7101, each with the
									// number as typed.
									if(model!=195&&model!=90&&model!=31&&model!=32&&model!=99&&model!=94&&model!=82&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
										sendCommand("S7101", value);
									}
									else{
										sendCommand("808ZKHM", value);
									}
								}
							}
						});
				builder.create();
				builder.show();
			}
			//中心号码
			else if(list.get(item) == R.string.center_number){
				// The center_number row of models 510 and 83 uses the same gate and pre-fill as
				// centernumber, but always sends 808ZKHM.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 9){
						if(Integer.parseInt(strings[8])!=1){
							return;
						}
					}
				}
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.center_number));
				editText1.setFocusable(true);
				editText1.setText(centerPhone);
				editText1.setInputType(InputType.TYPE_CLASS_PHONE);
				linearLayout.addView(editText1);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(value.length()==0){
									showAlertDialog(item);
								}
								else{
									sendCommand("808ZKHM", value);
								}
							}
						});
				builder.create();
				builder.show();
			}
			//sos号码
			else if(list.get(item) == R.string.sosnumber){
				// Permission gate on field 9, read only when the stored string has it.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 10){
						if(Integer.parseInt(strings[9])!=1){
							return;
						}
					}
				}
				// Pre-filled with sos1 and sos2. Only the first number is required; an empty first
				// field reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.sosnumber)+"1");
				editText1.setFocusable(true);
				editText1.setText(sos1);
				editText1.setInputType(InputType.TYPE_CLASS_PHONE);
				linearLayout.addView(editText1);
				final EditText editText2 = new EditText(Setting.this);
				editText2.setHint(getResources().getString(R.string.sosnumber)+"2");
				editText2.setFocusable(true);
				editText2.setText(sos2);
				editText2.setInputType(InputType.TYPE_CLASS_PHONE);
				linearLayout.addView(editText2);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();
								String value2 = editText2.getText().toString();
								
								if(value1.length()==0){
									showAlertDialog(item);
								}
								else{
									// Listed models send 808SOS joined with a comma, and all
									// others send S7102 joined with a hyphen. Example: 111 and 222
									// give "111-222" for S7102. An empty second field gives
									// "111-".
									if(model!=82&&model!=90&&model!=31&&model!=32&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
										sendCommand("S7102", value1+"-"+value2);
									}
									else{
										sendCommand("808SOS", value1+","+value2);
									}
								}
							}
						});
				builder.create();
				builder.show();
			}
			//透传
			else if(list.get(item) == R.string.penetrate){
				
				// Free text passed through unchanged. An empty entry reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.penetrate));
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_TEXT);
				linearLayout.addView(editText1);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(value.length()==0){
									showAlertDialog(item);
								}
								else{
									// This list adds 89 and 510 to the usual 808 models, so those
									// models send 808TOUCHUAN. All others send TOUCHUAN.
									if(model!=82&&model!=90&&model!=31&&model!=44&&model!=144&&model!=32&&model!=99&&model!=93&&model!=94&&model!=87&&model!=88&&model!=89&&model!=85&&model!=95&&model!=124&&model!=197&&model!=510){
								
										sendCommand("TOUCHUAN", value);
									}
									else{
										sendCommand("808TOUCHUAN", value);
									}
								}
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.single_job_setting){
				
				// Model 102 only. Accepts 0 to 300 inclusive and sends the value as TOUCHUAN1. For
				// example, 301 or an empty field reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.single_job_setting_hint));
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.single_job_setting_desc);
				linearLayout.addView(textView);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(value.length()==0||(Integer.parseInt(value)<0 || Integer.parseInt(value)>300)){
									showAlertDialog(item);
								}
								else{
									sendCommand("TOUCHUAN1", value);
								}
							}
						});
				builder.create();
				builder.show();
			}
			//设置自动开机间隔
			else if(list.get(item) == R.string.boot_interval_setting){
				// Model 102 only. Accepts 1 to 99 and sends the value as TOUCHUAN2; 0 or 100
				// reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.boot_interval_setting_hint));
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.boot_interval_setting_desc);
				linearLayout.addView(textView);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(value.length()==0||(Integer.parseInt(value)<1 || Integer.parseInt(value)>99)){
									showAlertDialog(item);
								}
								else{
									sendCommand("TOUCHUAN2", value);
								}
							}
						});
				builder.create();
				builder.show();
			}
			//设置斜率角度
			else if(list.get(item) == R.string.slope_angel_setting){
				// Model 72 only. An empty entry reopens the dialog and returns. Otherwise a value
				// from 1 to 100 is sent as ANGLE, and anything else reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.slope_angel_setting_hint));
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(TextUtils.isEmpty(value)){
									showAlertDialog(item);
									return;
								}
								int angleIntValue = Integer.valueOf(value);
								if(angleIntValue<1 || angleIntValue > 100){
									showAlertDialog(item);
								}
								else{
									sendCommand("ANGLE", value);
								}
							}
						});
				builder.create();
				builder.show();
			}
			//智能模式
			else if(list.get(item) == R.string.intelligent_mode){
				// Pre-filled with TIM. The interval must be from 3 to 720; for example, 2 or 721
				// reopens the dialog. Listed models send 808ZNMS and all others send TIM.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.intelligent_mode_hint);
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText1.setText(TIM);
				linearLayout.addView(editText1);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.ak_work_model_ps);
				linearLayout.addView(textView);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();
								
								if(TextUtils.isEmpty(value)){
									showAlertDialog(item);
									return;
								}
								int interval = Integer.valueOf(value);
								if(interval<3 || interval > 720){
									showAlertDialog(item);
								}
								else{
									if(model!=82&&model!=90&&model!=31&&model!=32&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
										sendCommand("TIM", value);
									}
									else{
										sendCommand("808ZNMS", value);
									}
								}
							}
						});
				builder.create();
				builder.show();
			}//正常模式
			else if(list.get(item) == R.string.normal_mode){
				// No parameter: listed models send 808ZCMS and all others send NOR.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(getString(R.string.ak_normal_model_ps))
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(model!=82&&model!=90&&model!=31&&model!=32&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
									sendCommand("NOR", "");
								}
								else{
									sendCommand("808ZCMS", "");
								}

							}
						});
				builder.create();
				builder.show();
			}
			//省电模式
			else if(list.get(item) == R.string.power_saving_mode){
				// No parameter: listed models send 808SDMS and all others send SAV.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setMessage(getString(R.string.ak_simple_model_ps))
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(model!=82&&model!=90&&model!=31&&model!=32&&model!=99&&model!=94&&model!=87&&model!=88&&model!=85&&model!=95&&model!=124&&model!=197){
								
									sendCommand("SAV", "");
								}
								else{
									sendCommand("808SDMS", "");
								}

							}
						});
				builder.create();
				builder.show();
			}else if(list.get(item) == R.string.work_model){
				
				// Model 107 combines the three mode rows into one spinner: 0 is normal (NOR), 1 is
				// power saving (SAV), and 2 is intelligent (TIM with an interval). The interval
				// field and the note text follow the selection.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				layoutParams1.setMargins(dip2px(10), 0, dip2px(10), 0);
				final TextView textView = new TextView(Setting.this);
				textView.setTextColor(Color.BLACK);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.intelligent_mode_hint);
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText1.setText(TIM);
				String[] strings = new String[]{getResources().getString(R.string.normal_mode),getResources().getString(R.string.power_saving_mode),getResources().getString(R.string.intelligent_mode)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				// Shows the interval field only for the intelligent entry, and swaps the note text
				// for each entry.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						switch (spinner.getSelectedItemPosition()){
							case 0:
								editText1.setVisibility(View.GONE);
								textView.setText(R.string.ak_normal_model_Note);
								break;
							case 1:
								editText1.setVisibility(View.GONE);
								textView.setText(R.string.ak_simple_model_Note);
								break;
							case 2:
								editText1.setVisibility(View.VISIBLE);
								textView.setText(R.string.ak_work_model_Note);
								break;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				// A WorkMode of "A" selects normal, "B" selects power saving, and any other
				// non-null value selects intelligent. A null WorkMode leaves the first entry
				// selected.
				if(WorkMode!=null){
					if(WorkMode.equals("A")){
						spinner.setSelection(0);
					}
					else if(WorkMode.equals("B")){
						spinner.setSelection(1);
					}
					else{
						spinner.setSelection(2);
					}
				}
				linearLayout.addView(spinner);

				linearLayout.addView(editText1);
				linearLayout.addView(textView, layoutParams1);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Case 2 checks the interval the same way as the intelligent_mode
								// row, from 3 to 720. It also shows a toast on failure, and it
								// sends TIM whatever the model.
								switch (spinner.getSelectedItemPosition()){
									case 0:
										sendCommand("NOR", "");
										break;
									case 1:
										sendCommand("SAV", "");
										break;
									case 2:
										String timValue = editText1.getText().toString();
										
										if(TextUtils.isEmpty(timValue)){
											showAlertDialog(item);
											Toast.makeText(Setting.this,R.string.para_error,Toast.LENGTH_LONG).show();
											return;
										}
										int interval = Integer.valueOf(timValue);
										if(interval<3 || interval > 720){
											showAlertDialog(item);
											Toast.makeText(Setting.this,R.string.intelligent_mode_hint,Toast.LENGTH_LONG).show();
										}
										else{
											sendCommand("TIM", timValue);
										}
										break;
								}
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.shock_alarm){
				// The entries here are open then close, the reverse of the other switches, and
				// nothing is pre-selected. Position 0 sends SF and position 1 sends CF, both
				// without a parameter.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				String[] strings = new String[]{getResources().getString(R.string.open),getResources().getString(R.string.close)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				linearLayout.addView(spinner);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(spinner.getSelectedItemPosition()==0){
								
									sendCommand("SF", "");
								}else{
									sendCommand("CF", "");
								}

							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.SpeedSet){
				// Entries are close then open; open reveals a speed field pre-filled with SPD. A
				// non-zero SPD opens the dialog on open; for example, "80" selects open and shows
				// 80.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				String[] strings = new String[]{getResources().getString(R.string.close),getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				linearLayout.addView(spinner);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.SpeedSet_Note);
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText1.setText(SPD);
				linearLayout.addView(editText1);
				// Keeps the speed field visible only while open is selected.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if(spinner.getSelectedItemPosition()==1){
							editText1.setVisibility(View.VISIBLE);
						}
						else{
							editText1.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				if(SPD!=null&&SPD.length()>0&&Integer.parseInt(SPD)!=0){
					spinner.setSelection(1);
					editText1.setVisibility(View.VISIBLE);
				}
				else{
					spinner.setSelection(0);
					editText1.setVisibility(View.GONE);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Open needs a speed from 15 to 200; for example, 14 reopens the
								// dialog with a toast. Close sends SPD with "0". After the next
								// settings load, that value makes this dialog open on close.
								if(spinner.getSelectedItemPosition()==1){
									
									String speedValue = editText1.getText().toString();
									if(TextUtils.isEmpty(speedValue)){
										showAlertDialog(item);
										return;
									}
									int speed = Integer.valueOf(speedValue);
									if(speed<15 || speed > 200){
										showAlertDialog(item);
										Toast.makeText(Setting.this,R.string.SpeedSet_Note,Toast.LENGTH_LONG).show();
									}
									else {
										sendCommand("SPD", speedValue);
									}
								}else {
									sendCommand("SPD", "0");
								}

							}
						});
				builder.create();
				builder.show();
			}else if(list.get(item) == R.string.centernumber1){
				
				
				// Model 107's second number row. It is gated on part 9 like sosnumber, pre-filled
				// from sos1 and sos2, and always sent as S7102 joined with a hyphen.
				if(AppData.GetInstance(this).getCommand().length()>=10){
					String[] strings = AppData.GetInstance(this).getCommand().split("-");
					if(strings.length >= 10){
						if(Integer.parseInt(strings[9])!=1){
							return;
						}
					}
				}
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.centernumber1)+"1");
				editText1.setFocusable(true);
				editText1.setText(sos1);
				editText1.setInputType(InputType.TYPE_CLASS_PHONE);
				linearLayout.addView(editText1);
				final EditText editText2 = new EditText(Setting.this);
				editText2.setHint(getResources().getString(R.string.centernumber1)+"2");
				editText2.setFocusable(true);
				editText2.setText(sos2);
				editText2.setInputType(InputType.TYPE_CLASS_PHONE);
				linearLayout.addView(editText2);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();
								String value2 = editText2.getText().toString();
								
								if(value1.length()==0){
									showAlertDialog(item);
								}
								else{

									sendCommand("S7102", value1+"-"+value2);

								}
							}
						});
				builder.create();
				builder.show();
			}
			else if(list.get(item) == R.string.voice_control_detection){
				// A VOX of 60, 70 or 80 selects the matching entry; any other value leaves the
				// first entry. The chosen entry goes out as "60", "70" or "80".
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				String[] strings = new String[]{getResources().getString(R.string.vox_60),getResources().getString(R.string.vox_70),getResources().getString(R.string.vox_80)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if(!TextUtils.isEmpty(VOX)){
					if(VOX.equals("60")){
						spinner.setSelection(0);
					}
					else if(VOX.equals("70")){
						spinner.setSelection(1);
					}
					else if(VOX.equals("80")){
						spinner.setSelection(2);
					}
				}
				linearLayout.addView(spinner);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Each of the three positions replaces the "0" start value, so a
								// valid selection never sends it.
								String value = "0";
								switch (spinner.getSelectedItemPosition()){
									case 0:
										value = "60";
										break;
									case 1:
										value = "70";
										break;
									case 2:
										value = "80";
										break;
								}
									sendCommand("VOX", value);
							}
						});
				builder.create();
				builder.show();
			}else if(list.get(item) == R.string.voxAlarmSet){
				//语音报警设置
					LinearLayout linearLayout = new LinearLayout(Setting.this);
					linearLayout.setOrientation(LinearLayout.VERTICAL);
				
					String[] strings = new String[]{getResources().getString(R.string.close_voxAlarmSet),getResources().getString(R.string.voxAlarm10s),getResources().getString(R.string.voxAlarmToCenterNum)};
					ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item , strings);
					final Spinner spinner = new Spinner(Setting.this);
					spinner.setAdapter(arrayAdapter);
					// VAM is used directly as the spinner position, so "2" selects the third
					// entry. The spinner is the whole dialog view, and its position goes out as
					// VAM.
					if(!TextUtils.isEmpty(VAM)){
						spinner.setSelection(Integer.parseInt(VAM));
					}


					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(list.get(item))
							.setView(spinner)
							.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
										sendCommand("VAM", spinner.getSelectedItemPosition()+"");

								}
							});
					builder.create();
					builder.show();
			}
			else if(list.get(item) == R.string.device_restart){
				//设备重启

					AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
					builder.setTitle(list.get(item)).setMessage(getString(R.string.sure_send_command)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							sendCommand("RST", "");

						}
					});
					builder.create();
					builder.show();
			}
			else if(list.get(item) == R.string.del_device){
					// Asks for the account password, compares it with the one AppData keeps, and
					// on a match sends DelDevice for the selected device. A mismatch shows a toast
					// and reopens the dialog; an empty entry only reopens it.
					LinearLayout linearLayout = new LinearLayout(Setting.this);
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					final EditText editText1 = new EditText(Setting.this);
					editText1.setHint(R.string.password);
					editText1.setFocusable(true);
					editText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					linearLayout.addView(editText1);
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					layoutParams1.setMargins(dip2px(10), 0, dip2px(10), 0);
					final TextView textView = new TextView(Setting.this);
					textView.setText(R.string.restore_Factory_Note);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(list.get(item)).setView(linearLayout).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String value = editText1.getText().toString();

							if(TextUtils.isEmpty(value)){
								showAlertDialog(item);
								return;
							}

							if(value.equals(AppData.GetInstance(Setting.this).getUserPass())){
								
								// This request gets its own listener instead of the activity, so
								// its reply does not reach onWebServiceReceive even though it also
								// uses flag 1.
								WebService webService = new WebService(Setting.this,1,true, "DelDevice");
								HashMap<String, Object> hashMap = new HashMap<String, Object>();
								hashMap.put("DeviceID", AppData.GetInstance(Setting.this).getSelectedDevice());
								webService.addWebServiceListener(new WebService.WebServiceListener() {
									@Override
									public void onWebServiceReceive(String method, int flag, String result) {
										// A result of 1 means the device was deleted. A
										// non-numeric code makes parseInt throw.
										int code = Integer.parseInt(result);
										if(code==1){


											Toast.makeText(Setting.this, R.string.deleteSuccess, Toast.LENGTH_LONG).show();
											finish();

											// Stops the Alert service; setPackage limits the
											// intent to this app's own package.
											Intent intent = new Intent(Setting.this,Alert.class);
											intent.setPackage(Setting.this.getPackageName());
											stopService(intent);

											Intent intent2 = new Intent();
											intent2.setClass(Setting.this, Login.class);
											// FLAG_ACTIVITY_CLEAR_TOP closes any activities above
											// an existing Login in the task, so the user lands on
											// Login.
											intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intent2);
											finish();
										}
										else{
											Toast.makeText(Setting.this, R.string.deleteFailed, 3000).show();
										}
									}
								});
								webService.SyncGet(hashMap);
							}
							else{
								Toast.makeText(Setting.this,R.string.password_incorrect,Toast.LENGTH_LONG).show();
								showAlertDialog(item);
							}
						}
					});
					builder.create();
					builder.show();
			}
			//恢复出厂设置
		else if(list.get(item) == R.string.restore_Factory){
					// Same password check as for delete. On a match, model 121 sends TOUCHUAN with
					// FORMAT, model 124 sends 808HFCC, and all other models send FMT.
					LinearLayout linearLayout = new LinearLayout(Setting.this);
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					final EditText editText1 = new EditText(Setting.this);
					editText1.setHint(R.string.password);
					editText1.setFocusable(true);
					editText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					linearLayout.addView(editText1);
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					layoutParams1.setMargins(dip2px(10), 0, dip2px(10), 0);
					final TextView textView = new TextView(Setting.this);
					textView.setText(R.string.restore_Factory_Note);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(list.get(item)).setView(linearLayout).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String value = editText1.getText().toString();
							
							if(TextUtils.isEmpty(value)){
								showAlertDialog(item);
								return;
							}

							if(value.equals(AppData.GetInstance(Setting.this).getUserPass())){
								if(model==121){
									sendCommand("TOUCHUAN", "FORMAT");
								}else if(model==124){
									sendCommand("808HFCC","");
								}else {
									sendCommand("FMT", "");
								}
							}
							else{
								Toast.makeText(Setting.this,R.string.password_incorrect,Toast.LENGTH_LONG).show();
								showAlertDialog(item);
							}
						}
					});
					builder.create();
					builder.show();
			}
			else if(list.get(item) == R.string.Idle_alarm_setting){
				// Model 93's OBD rows share one pattern: the field is pre-filled from the matching
				// OBD field, and the entry is sent under that code with no check. This row reads
				// and sends OBD0033.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_1);
				editText1.setFocusable(true);
				editText1.setText(OBD0033);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0033", value1);
							}
						});
				builder.create();
				builder.show();

			}
			else if(list.get(item) == R.string.Water_temperature_setting){
				// Reads and sends OBD0031. A null negative listener still closes the dialog,
				// because AlertDialog dismisses itself on any of its buttons.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_2);
				editText1.setFocusable(true);
				editText1.setText(OBD0031);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0031", value1);
							}
						});
				builder.create();
				builder.show();

			}
			else if(list.get(item) == R.string.Low_voltage_alarm_setting){
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_3);
				editText1.setFocusable(true);
				editText1.setText(OBD0032);
				// Nothing checks the value, and an empty string is sent as-is.
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				linearLayout.addView(editText1);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0032", value1);
							}
						});
				builder.create();
				builder.show();

			}
			else if(list.get(item) == R.string.Speed_alarm_setting){
					// Models 106 and 196 edit OVERSPEED, and every other model with this row edits
					// OBD0055. Both paths show the value in km or miles according to the velocity
					// unit in AppData, and convert miles back to km on confirm.
					if (model == 106 || model == 196) {
						//速度报警值
						LinearLayout linearLayout = new LinearLayout(Setting.this);
						linearLayout.setOrientation(LinearLayout.VERTICAL);
						final EditText editText1 = new EditText(Setting.this);
						editText1.setHint(R.string.obd_pls_input_1);
						editText1.setFocusable(true);
						editText1.setText(OVERSPEED);
						editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
						// Unit 0 shows km with decimals rounded: "72.6" shows 73 and "72.4" shows
						// 72. Other units convert with AllTool.kmToMileMath, and the int cast
						// drops the fraction, so a converted 45.9 shows as 45.
						if (AppData.GetInstance(Setting.this).getVelocityUnit() == 0) {
							editText1.setHint(R.string.obd_pls_input_1);
							if (!TextUtils.isEmpty(OVERSPEED)) {
								if (OVERSPEED.contains(".")) {
									editText1.setText(Math.round(Double.parseDouble(OVERSPEED)) + "");
								} else {
									editText1.setText(OVERSPEED);
								}
							}
						} else {
							editText1.setHint(R.string.obd_pls_input_11);
							if (!TextUtils.isEmpty(OVERSPEED)) {
								editText1.setText((int) Double.parseDouble(AllTool.kmToMileMath(Double.parseDouble(OVERSPEED))) + "");
							}
						}

						linearLayout.addView(editText1);

						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(list.get(item))
								.setView(linearLayout)
								.setNegativeButton(getString(R.string.cancel), null)
								.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										String value1 = editText1.getText().toString();

										// A mileage entry is converted back to km before sending,
										// so the device always receives km. An empty entry is sent
										// empty, as with km.
										if (AppData.GetInstance(Setting.this).getVelocityUnit() != 0 && value1.length() > 0) {
											value1 = AllTool.mileToKmMath(Double.parseDouble(value1));
										}
										sendCommand("OVERSPEED", value1);
									}
								});
						builder.create();
						builder.show();

					} else {

						// Same display and conversion as the OVERSPEED path, applied to OBD0055.
						LinearLayout linearLayout = new LinearLayout(Setting.this);
						linearLayout.setOrientation(LinearLayout.VERTICAL);
						final EditText editText1 = new EditText(Setting.this);
						editText1.setHint(R.string.obd_pls_input_1);
						editText1.setFocusable(true);
						editText1.setText(OBD0055);
						editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
						if (AppData.GetInstance(Setting.this).getVelocityUnit() == 0) {
							editText1.setHint(R.string.obd_pls_input_1);
							if (!TextUtils.isEmpty(OBD0055)) {
								if (OBD0055.contains(".")) {
									editText1.setText(Math.round(Double.parseDouble(OBD0055)) + "");
								} else {
									editText1.setText(OBD0055);
								}
							}
						} else {
							editText1.setHint(R.string.obd_pls_input_11);
							if (!TextUtils.isEmpty(OBD0055)) {
								editText1.setText((int) Double.parseDouble(AllTool.kmToMileMath(Double.parseDouble(OBD0055))) + "");
							}
						}

						linearLayout.addView(editText1);

						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(list.get(item))
								.setView(linearLayout)
								.setNegativeButton(getString(R.string.cancel), null)
								.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										String value1 = editText1.getText().toString();

										// As in the OVERSPEED path, a non-empty mileage entry is
										// converted to km before OBD0055 goes out.
										if (AppData.GetInstance(Setting.this).getVelocityUnit() != 0 && value1.length() > 0) {
											value1 = AllTool.mileToKmMath(Double.parseDouble(value1));
										}
										sendCommand("OBD0055", value1);
									}
								});
						builder.create();
						builder.show();

					}
			}
			else if(list.get(item) == R.string.Continuous_driving_time){
				// Reads and sends OBD0057 with no range check.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_4);
				editText1.setFocusable(true);
				editText1.setText(OBD0057);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0057", value1);
							}
						});
				builder.create();
				builder.show();

			}
			else if(list.get(item) == R.string.obd_distance_set){
				// Reads and sends OBD0034 with no check; the field accepts digits only.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_distance_setP_pls);
				editText1.setFocusable(true);
				editText1.setText(OBD0034);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);

				linearLayout.addView(editText1);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0034", value1);
							}
						});
				builder.create();
				builder.show();
			}
			else if (list.get(item) == R.string.Minimum_break_time) {
				// Reads and sends OBD0059, using the same hint as the OBD0057 row.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_4);
				editText1.setFocusable(true);
				editText1.setText(OBD0059);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0059", value1);
							}
						});
				builder.create();
				builder.show();
			}
			//拐点
			else if(list.get(item) == R.string.Inflection_point){
				// OBD0030 is edited and sent as typed.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_5);
				editText1.setFocusable(true);
				editText1.setText(OBD0030);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0030", value1);
							}
						});
				builder.create();
				builder.show();

			}
			//电控关闭间隔
			else if(list.get(item) == R.string.ACC_closed_interval){
				// OBD0027 is edited and sent as typed.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_6);
				editText1.setFocusable(true);
				editText1.setText(OBD0027);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								sendCommand("OBD0027", value1);
							}
						});
				builder.create();
				builder.show();

			}

			else if (list.get(item) == R.string.ACC_open_interval) {
				// OBD0022 is edited and sent as typed, using the same hint as OBD0027.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.obd_pls_input_6);
				editText1.setFocusable(true);
				editText1.setText(OBD0022);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();

								sendCommand("OBD0022", value1);
							}
						});
				builder.create();
				builder.show();

			}
			else if(list.get(item) == R.string.change_password){
				// Password changes happen in the Password activity; no command is sent from here.
				startActivity(new Intent(Setting.this, Password.class));
			}
			//工作模式设置
			else if (list.get(item) == R.string.work_model_set) {
				// The stored value is "mode,first,second", and the split is limited to three
				// parts, so any extra commas stay in the last part. Missing or short text falls
				// back to mode 1 with 30 and 30. The lookups below read parts 1 and 2, so the
				// stored text needs at least three parts.
				String[] storedParts;
				if (_808DSMS != null && _808DSMS.length() >= 2) {
					storedParts = _808DSMS.split(",", 3);
				} else {
					storedParts = new String[]{"1", "30", "30"};
				}


				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				// Three mode labels and two interval lists. By their resource names, strings1 and
				// strings3 run 30, 300, 600, 1800, 3600, 86400, and strings2 and strings4 run 300,
				// 600, 1800, 3600, 43200, 86400. In all four lists, position 6 is the custom entry
				// that reveals a number field.
				String[] strings = new String[]{getResources().getString(R.string.work_model_set1), getResources().getString(R.string.work_model_set2), getResources().getString(R.string.work_model_set3)};
				String[] strings1 = new String[]{getResources().getString(R.string.command_d1_30), getResources().getString(R.string.command_d1_300), getResources().getString(R.string.command_d1_600),
						getResources().getString(R.string.command_d1_1800), getResources().getString(R.string.command_d1_3600),
						getResources().getString(R.string.command_d1_86400), getResources().getString(R.string.command_d1_other)};

				String[] strings3 = new String[]{getResources().getString(R.string.command_d1_30), getResources().getString(R.string.command_d1_300), getResources().getString(R.string.command_d1_600),
						getResources().getString(R.string.command_d1_1800), getResources().getString(R.string.command_d1_3600),
						getResources().getString(R.string.command_d1_86400), getResources().getString(R.string.command_d1_other)};
				String[] strings2 = new String[]{getResources().getString(R.string.command_d1_300), getResources().getString(R.string.command_d1_600),
						getResources().getString(R.string.command_d1_1800), getResources().getString(R.string.command_d1_3600),
						getResources().getString(R.string.command_d1_43200), getResources().getString(R.string.command_d1_86400), getResources().getString(R.string.command_d1_other)};
				String[] strings4 = new String[]{getResources().getString(R.string.command_d1_300), getResources().getString(R.string.command_d1_600),
						getResources().getString(R.string.command_d1_1800), getResources().getString(R.string.command_d1_3600),
						getResources().getString(R.string.command_d1_43200), getResources().getString(R.string.command_d1_86400), getResources().getString(R.string.command_d1_other)};
				// Adapters are paired by mode: the first mode uses adapters 1 and 3, the second
				// uses 1 and 4, and the third uses 2 and 4.
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings1);
				ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings2);
				ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings3);
				ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings4);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				linearLayout.addView(spinner);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.work_model_set_ps1);
				linearLayout.addView(textView);
				final Spinner spinner2 = new Spinner(Setting.this);
				linearLayout.addView(spinner2);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(getResources().getString(R.string.command_d1_other_hint));
				editText1.setFocusable(true);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);
				TextView textView3 = new TextView(Setting.this);
				textView3.setText(R.string.work_model_set_ps2);
				linearLayout.addView(textView3);
				final Spinner spinner3 = new Spinner(Setting.this);
				linearLayout.addView(spinner3);
				final EditText editText2 = new EditText(Setting.this);
				editText2.setHint(getResources().getString(R.string.command_d1_other_hint));
				editText2.setFocusable(true);
				editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText2);
				// Changing the mode swaps both interval lists and re-selects the stored parts in
				// the new lists. A stored value missing from a list selects the custom entry and
				// copies the value into its field. Example: a stored "2,300,43200" under the
				// second mode selects 300 and 43200.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						if (position == 1) {
							spinner2.setAdapter(arrayAdapter1);
							spinner3.setAdapter(arrayAdapter4);
							if (storedParts[1].equals("30")) {
								spinner2.setSelection(0);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("300")) {
								spinner2.setSelection(1);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("600")) {
								spinner2.setSelection(2);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("1800")) {
								spinner2.setSelection(3);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("3600")) {
								spinner2.setSelection(4);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("86400")) {
								spinner2.setSelection(5);
								editText1.setVisibility(View.GONE);
							} else {
								spinner2.setSelection(6);
								editText1.setVisibility(View.VISIBLE);
								editText1.setText(storedParts[1]);
							}
							if (storedParts[2].equals("300")) {
								spinner3.setSelection(0);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("600")) {
								spinner3.setSelection(1);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("1800")) {
								spinner3.setSelection(2);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("3600")) {
								spinner3.setSelection(3);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("43200")) {
								spinner3.setSelection(4);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("86400")) {
								spinner3.setSelection(5);
								editText2.setVisibility(View.GONE);
							} else {
								spinner3.setSelection(6);
								editText2.setVisibility(View.VISIBLE);
								editText2.setText(storedParts[2]);
							}
						} else if (position == 2) {
							spinner2.setAdapter(arrayAdapter2);
							spinner3.setAdapter(arrayAdapter4);
							if (storedParts[1].equals("300")) {
								spinner2.setSelection(0);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("600")) {
								spinner2.setSelection(1);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("1800")) {
								spinner2.setSelection(2);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("3600")) {
								spinner2.setSelection(3);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("43200")) {
								spinner2.setSelection(4);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("86400")) {
								spinner2.setSelection(5);
								editText1.setVisibility(View.GONE);
							} else {
								spinner2.setSelection(6);
								editText1.setVisibility(View.VISIBLE);
								editText1.setText(storedParts[1]);
							}
							if (storedParts[2].equals("300")) {
								spinner3.setSelection(0);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("600")) {
								spinner3.setSelection(1);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("1800")) {
								spinner3.setSelection(2);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("3600")) {
								spinner3.setSelection(3);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("43200")) {
								spinner3.setSelection(4);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("86400")) {
								spinner3.setSelection(5);
								editText2.setVisibility(View.GONE);
							} else {
								spinner3.setSelection(6);
								editText2.setVisibility(View.VISIBLE);
								editText2.setText(storedParts[2]);
							}
						} else {
							spinner2.setAdapter(arrayAdapter1);
							spinner3.setAdapter(arrayAdapter3);
							if (storedParts[1].equals("30")) {
								spinner2.setSelection(0);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("300")) {
								spinner2.setSelection(1);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("600")) {
								spinner2.setSelection(2);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("1800")) {
								spinner2.setSelection(3);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("3600")) {
								spinner2.setSelection(4);
								editText1.setVisibility(View.GONE);
							} else if (storedParts[1].equals("86400")) {
								spinner2.setSelection(5);
								editText1.setVisibility(View.GONE);
							} else {
								spinner2.setSelection(6);
								editText1.setVisibility(View.VISIBLE);
								editText1.setText(storedParts[1]);
							}
							if (storedParts[2].equals("30")) {
								spinner3.setSelection(0);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("300")) {
								spinner3.setSelection(1);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("600")) {
								spinner3.setSelection(2);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("1800")) {
								spinner3.setSelection(3);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("3600")) {
								spinner3.setSelection(4);
								editText2.setVisibility(View.GONE);
							} else if (storedParts[2].equals("86400")) {
								spinner3.setSelection(5);
								editText2.setVisibility(View.GONE);
							} else {
								spinner3.setSelection(6);
								editText2.setVisibility(View.VISIBLE);
								editText2.setText(storedParts[2]);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				// The custom entry (position 6) shows the first number field; any preset hides it.
				spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


						if (position == 6) {
							editText1.setVisibility(View.VISIBLE);
						} else {
							editText1.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				// Same rule for the second list and its number field.
				spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (position == 6) {
							editText2.setVisibility(View.VISIBLE);
						} else {
							editText2.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				// Initial selection by the stored mode, using the same adapter pairs as the mode
				// listener. Modes "1" and "2" pick the first two entries, and anything else picks
				// the third.
				if (storedParts[0].equals("1")) {
					spinner.setSelection(0);
					spinner2.setAdapter(arrayAdapter1);
					spinner3.setAdapter(arrayAdapter3);
					if (storedParts[1].equals("30")) {
						spinner2.setSelection(0);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("300")) {
						spinner2.setSelection(1);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("600")) {
						spinner2.setSelection(2);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("1800")) {
						spinner2.setSelection(3);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("3600")) {
						spinner2.setSelection(4);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("86400")) {
						spinner2.setSelection(5);
						editText1.setVisibility(View.GONE);
					} else {
						spinner2.setSelection(6);
						editText1.setVisibility(View.VISIBLE);
						editText1.setText(storedParts[1]);
					}
					if (storedParts[2].equals("30")) {
						spinner3.setSelection(0);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("300")) {
						spinner3.setSelection(1);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("600")) {
						spinner3.setSelection(2);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("1800")) {
						spinner3.setSelection(3);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("3600")) {
						spinner3.setSelection(4);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("86400")) {
						spinner3.setSelection(5);
						editText2.setVisibility(View.GONE);
					} else {
						spinner3.setSelection(6);
						editText2.setVisibility(View.VISIBLE);
						editText2.setText(storedParts[2]);
					}
				} else if (storedParts[0].equals("2")) {
					spinner.setSelection(1);
					spinner2.setAdapter(arrayAdapter1);
					spinner3.setAdapter(arrayAdapter4);
					if (storedParts[1].equals("30")) {
						spinner2.setSelection(0);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("300")) {
						spinner2.setSelection(1);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("600")) {
						spinner2.setSelection(2);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("1800")) {
						spinner2.setSelection(3);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("3600")) {
						spinner2.setSelection(4);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("86400")) {
						spinner2.setSelection(5);
						editText1.setVisibility(View.GONE);
					} else {
						spinner2.setSelection(6);
						editText1.setVisibility(View.VISIBLE);
						editText1.setText(storedParts[1]);
					}
					if (storedParts[2].equals("300")) {
						spinner3.setSelection(0);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("600")) {
						spinner3.setSelection(1);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("1800")) {
						spinner3.setSelection(2);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("3600")) {
						spinner3.setSelection(3);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("43200")) {
						spinner3.setSelection(4);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("86400")) {
						spinner3.setSelection(5);
						editText2.setVisibility(View.GONE);
					} else {
						spinner3.setSelection(6);
						editText2.setVisibility(View.VISIBLE);
						editText2.setText(storedParts[2]);
					}
				} else {
					spinner.setSelection(2);
					spinner2.setAdapter(arrayAdapter2);
					spinner3.setAdapter(arrayAdapter4);
					if (storedParts[1].equals("300")) {
						spinner2.setSelection(0);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("600")) {
						spinner2.setSelection(1);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("1800")) {
						spinner2.setSelection(2);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("3600")) {
						spinner2.setSelection(3);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("43200")) {
						spinner2.setSelection(4);
						editText1.setVisibility(View.GONE);
					} else if (storedParts[1].equals("86400")) {
						spinner2.setSelection(5);
						editText1.setVisibility(View.GONE);
					} else {
						spinner2.setSelection(6);
						editText1.setVisibility(View.VISIBLE);
						editText1.setText(storedParts[1]);
					}
					if (storedParts[2].equals("300")) {
						spinner3.setSelection(0);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("600")) {
						spinner3.setSelection(1);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("1800")) {
						spinner3.setSelection(2);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("3600")) {
						spinner3.setSelection(3);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("43200")) {
						spinner3.setSelection(4);
						editText2.setVisibility(View.GONE);
					} else if (storedParts[2].equals("86400")) {
						spinner3.setSelection(5);
						editText2.setVisibility(View.GONE);
					} else {
						spinner3.setSelection(6);
						editText2.setVisibility(View.VISIBLE);
						editText2.setText(storedParts[2]);
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Builds "mode,first,second" from the three spinners. A preset
								// position maps to a value that depends on the mode, because the
								// lists differ. Example: first mode, second entry and third entry
								// give "1,300,600".
								String workModel = "3";
								String acc = "43200";
								String angle = "43200";
								switch (spinner.getSelectedItemPosition()) {
									case 0:
										workModel = "1";
										break;
									case 1:
										workModel = "2";
										break;
									case 2:
										workModel = "3";
										break;
								}
								// The first list uses the 30-based values except under the third
								// mode, which uses the 300-based list. Position 5 is 86400 in
								// both.
								switch (spinner2.getSelectedItemPosition()) {
									case 0:

										if (spinner.getSelectedItemPosition() == 2) {
											acc = "300";
										} else {
											acc = "30";
										}

										break;
									case 1:

										if (spinner.getSelectedItemPosition() == 2) {
											acc = "600";
										} else {
											acc = "300";
										}

										break;
									case 2:
										if (spinner.getSelectedItemPosition() == 2) {
											acc = "1800";
										} else {
											acc = "600";
										}

										break;
									case 3:

										if (spinner.getSelectedItemPosition() == 2) {
											acc = "3600";
										} else {
											acc = "1800";
										}
										break;
									case 4:
										if (spinner.getSelectedItemPosition() == 2) {
											acc = "43200";
										} else {
											acc = "3600";
										}
										break;
									case 5:
										acc = "86400";
										break;
									// Custom first value: 1 to 6 digits and a value from 1 to
									// 604800. On failure a toast shows and the click returns, and
									// the dialog closes without sending. For example, 700000
									// passes the length test but fails the range.
									default:
										if (editText1.getText().toString().length() > 6 || editText1.getText().toString().length() == 0) {
											Toast.makeText(Setting.this, R.string.command_d1_other_hint, Toast.LENGTH_LONG).show();
											return;
										}
										if (Integer.valueOf(editText1.getText().toString()) > 604800 || Integer.valueOf(editText1.getText().toString()) == 0) {
											Toast.makeText(Setting.this, R.string.command_d1_other_hint, Toast.LENGTH_LONG).show();
											return;
										}
										acc = editText1.getText().toString();
								}

								// The second list is the 30-based one only under the first mode.
								switch (spinner3.getSelectedItemPosition()) {
									case 0:

										if (spinner.getSelectedItemPosition() == 0) {
											angle = "30";
										} else {
											angle = "300";
										}
										break;
									case 1:
										if (spinner.getSelectedItemPosition() == 0) {
											angle = "300";
										} else {
											angle = "600";
										}
										break;
									case 2:

										if (spinner.getSelectedItemPosition() == 0) {
											angle = "600";
										} else {
											angle = "1800";
										}
										break;
									case 3:

										if (spinner.getSelectedItemPosition() == 0) {
											angle = "1800";
										} else {
											angle = "3600";
										}
										break;
									// For modes other than the first, position 4 keeps the initial
									// 43200, which is entry 4 of the 300-based list.
									case 4:

										if (spinner.getSelectedItemPosition() == 0) {
											angle = "3600";
										}
										break;
									case 5:
										angle = "86400";
										break;
									// The custom second value gets the same length and range
									// checks as the first.
									default:
										if (editText2.getText().toString().length() > 6 || editText2.getText().toString().length() == 0) {
											Toast.makeText(Setting.this, R.string.command_d1_other_hint, Toast.LENGTH_LONG).show();
											return;
										}
										if (Integer.valueOf(editText2.getText().toString()) > 604800 || Integer.valueOf(editText2.getText().toString()) == 0) {
											Toast.makeText(Setting.this, R.string.command_d1_other_hint, Toast.LENGTH_LONG).show();
											return;
										}
										angle = editText2.getText().toString();
								}

								String value = workModel + "," + acc + "," + angle;
								sendCommand("808DSMS", value);
							}
						});
				builder.create();
				builder.show();
			}
//时间模式设置
		else if (list.get(item) == R.string.time_mode_set) {
				// Pre-filled with _808DSMS, which holds 808DSMS, or YGDSMS when the reply has it.
				// Model 89 accepts 1 to 999 and sends YGDSMS; other models accept 5 to 99999 and
				// send 808DSMS. An out-of-range value only shows a toast, and the dialog closes;
				// an empty one reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.time_mode_set_ps);
				editText1.setFocusable(true);
				if (String.valueOf(_808DSMS).length() > 0 || String.valueOf(_808DSMS) != null) {
					editText1.setText(_808DSMS);
				}
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(20, 0, 0, 0);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.battery_alter);


				linearLayout.addView(textView, layoutParams);
				if (model == 89) {
					editText1.setHint(R.string.time_mode_set_ps1);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(list.get(item))
							.setView(linearLayout)
							.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									String value1 = editText1.getText().toString();


									if (value1.length() == 0) {
										showAlertDialog(item);

									} else {
										int interval = Integer.parseInt(value1);
										if (interval < 1 || interval > 999) {

											Toast.makeText(Setting.this, R.string.time_mode_set_ps1, Toast.LENGTH_LONG).show();
										} else {
											sendCommand("YGDSMS", value1);
										}
									}
								}
							});
					builder.create();
					builder.show();
				} else {
					editText1.setHint(R.string.time_mode_set_ps);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(list.get(item))
							.setView(linearLayout)
							.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									String value1 = editText1.getText().toString();


									if (value1.length() == 0) {
										showAlertDialog(item);

									} else {
										int interval = Integer.parseInt(value1);
										if (interval < 5 || interval > 99999) {

											Toast.makeText(Setting.this, R.string.time_mode_set_ps, Toast.LENGTH_LONG).show();
										} else {
											sendCommand("808DSMS", value1);
										}
									}
								}
							});
					builder.create();
					builder.show();
				}
			} else if (list.get(item) == R.string.week_model_set) {
				// The layout comes from setting_item_xqms, with the spinner, seven day checkboxes
				// and a time field. Checkbox i stands for day i+1.
				LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(Setting.this).inflate(R.layout.setting_item_xqms, null, false);
				final Spinner spinner = linearLayout.findViewById(R.id.sp);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				spinner.setAdapter(new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings));
				final CheckBox[] checkBoxes = new CheckBox[7];
				checkBoxes[0] = linearLayout.findViewById(R.id.cb_1);
				checkBoxes[1] = linearLayout.findViewById(R.id.cb_2);
				checkBoxes[2] = linearLayout.findViewById(R.id.cb_3);
				checkBoxes[3] = linearLayout.findViewById(R.id.cb_4);
				checkBoxes[4] = linearLayout.findViewById(R.id.cb_5);
				checkBoxes[5] = linearLayout.findViewById(R.id.cb_6);
				checkBoxes[6] = linearLayout.findViewById(R.id.cb_7);
				final EditText editText1 = linearLayout.findViewById(R.id.et);
				final View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final EditText editText = (EditText) v;
						String str = editText.getText().toString();
						try {
							calendar.setTime(sdftime.parse(str));
						} catch (ParseException e) {
							e.printStackTrace();
							Date date = new Date();
							date.setHours(0);
							date.setMinutes(0);
							date.setSeconds(0);
							calendar.setTime(date);
						}
						TimePickerDialog timePickerDialog = new TimePickerDialog(Setting.this, new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
								calendar.set(Calendar.MINUTE, minute);
								editText.setText(sdftime.format(calendar.getTime()));
							}
						}
								, calendar.get(Calendar.HOUR_OF_DAY)
								, calendar.get(Calendar.MINUTE)
								, true);
						timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.clear), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_NEGATIVE) {
									editText.setText("");
								}
							}
						});

						timePickerDialog.show();
					}
				};
				// 方式 "a,b,c"  a-模式开关 ；b-1~7  1：星期一，7：星期日 c-00:00
				if (YGXQMS != null && YGXQMS.length() > 0) {
					// Parses the stored "switch,days,time" only when it splits into exactly three
					// parts. For example, "1,135,07:30" selects open, checks days 1, 3 and 5, and
					// shows 07:30. Any parse error is printed and leaves the defaults.
					try {
						String[] strings1 = YGXQMS.split(",");
						if (strings1.length == 3) {
							if (strings1[0].equals("1")) {
								spinner.setSelection(1);
							}
							if (strings1[1].length() > 0) {
								for (int i = 0; i < 7; i++) {
									if (strings1[1].indexOf(String.valueOf(i + 1)) > -1) {
										checkBoxes[i].setChecked(true);
									}
								}
							}
							editText1.setText(strings1[2]);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				editText1.setCursorVisible(false);
				editText1.setFocusable(false);
				editText1.setFocusableInTouchMode(false);
				editText1.setOnClickListener(onClickListener);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Rebuilds the same format from the controls: the switch position,
								// the checked day digits in order, then the time text. With
								// nothing checked, the middle part is empty, as in "0,,07:30".
								StringBuilder stringBuilder = new StringBuilder();
								for (int i = 0; i < 7; i++) {
									if (checkBoxes[i].isChecked()) {
										stringBuilder.append(String.valueOf(i + 1));
									}
								}
								sendCommand("YGXQMS", spinner.getSelectedItemPosition() + "," + stringBuilder.toString() + "," + editText1.getText().toString());
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.clock_mode_set) {
				// Four alarm time fields from setting_item_nzms, each opening the shared picker.
				// They are filled only when the stored text splits on commas into exactly four
				// parts.
				LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(Setting.this).inflate(R.layout.setting_item_nzms, null, false);
				final EditText editText1 = linearLayout.findViewById(R.id.et_1);
				final EditText editText2 = linearLayout.findViewById(R.id.et_2);
				final EditText editText3 = linearLayout.findViewById(R.id.et_3);
				final EditText editText4 = linearLayout.findViewById(R.id.et_4);
				final View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final EditText editText = (EditText) v;
						String str = editText.getText().toString();
						try {
							calendar.setTime(sdftime.parse(str));
						} catch (ParseException e) {
							e.printStackTrace();
							Date date = new Date();
							date.setHours(0);
							date.setMinutes(0);
							date.setSeconds(0);
							calendar.setTime(date);
						}
						TimePickerDialog timePickerDialog = new TimePickerDialog(Setting.this, new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
								calendar.set(Calendar.MINUTE, minute);
								editText.setText(sdftime.format(calendar.getTime()));
							}
						}
								, calendar.get(Calendar.HOUR_OF_DAY)
								, calendar.get(Calendar.MINUTE)
								, true);
						timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.clear), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_NEGATIVE) {
									editText.setText("");
								}
							}
						});

						timePickerDialog.show();
					}
				};
				if (_808NZMS != null && _808NZMS.length() > 0) {

					String[] strings1 = _808NZMS.split(",");
					if (strings1.length == 4) {

						editText1.setText(strings1[0]);
						editText2.setText(strings1[1]);
						editText3.setText(strings1[2]);
						editText4.setText(strings1[3]);
					}
				}

				editText1.setCursorVisible(false);
				editText1.setFocusable(false);
				editText1.setFocusableInTouchMode(false);
				editText1.setOnClickListener(onClickListener);

				editText2.setCursorVisible(false);
				editText2.setFocusable(false);
				editText2.setFocusableInTouchMode(false);
				editText2.setOnClickListener(onClickListener);

				editText3.setCursorVisible(false);
				editText3.setFocusable(false);
				editText3.setFocusableInTouchMode(false);
				editText3.setOnClickListener(onClickListener);

				editText4.setCursorVisible(false);
				editText4.setFocusable(false);
				editText4.setFocusableInTouchMode(false);
				editText4.setOnClickListener(onClickListener);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {


								// Joins the four fields with commas, empty ones included, as in
								// "07:00,,12:00,". Model 89 sends YGNZMS and other models send
								// 808NZMS.
								String value1 = editText1.getText().toString() + "," + editText2.getText().toString() + "," + editText3.getText().toString() + "," + editText4.getText().toString();


								if (model == 89) {
									sendCommand("YGNZMS", value1);
								} else {
									sendCommand("808NZMS", value1);
								}
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.track_mode_set) {
				// Accepts 1 to 300 and sends it as 808ZZMS. An out-of-range value shows a toast
				// and the dialog closes; an empty one reopens the dialog.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.track_mode_set_ps);
				editText1.setFocusable(true);
				// A value not loaded yet leaves the field empty.
				if (_808ZZMS != null)
					editText1.setText(_808ZZMS);
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(20, 0, 0, 0);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.battery_alter);
				linearLayout.addView(textView, layoutParams);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value1 = editText1.getText().toString();


								if (value1.length() == 0) {
									showAlertDialog(item);

								} else {
									int interval = Integer.parseInt(value1);
									if (interval < 1 || interval > 300) {
										Toast.makeText(Setting.this, R.string.track_mode_set_ps, Toast.LENGTH_LONG).show();
									} else {
										sendCommand("808ZZMS", value1);
									}
								}
							}
						});
				builder.create();
				builder.show();

			} else if (list.get(item) == R.string.remote_restart) {

				// Three send paths: listed models, which here include 83, send 808CQ; models 44
				// and 144 send RST; all others send TOUCHUAN with CQ.
				AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
				builder.setTitle(list.get(item)).setMessage(R.string.sure_send_command).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (model != 83 && model != 82 && model != 90 && model != 31 && model != 32 && model != 99 && model != 94 && model != 87 && model != 88 && model != 85 && model != 95&&model!=124&&model!=197) {

							if (model == 44 || model == 144) {
								sendCommand("RST", "");
							} else
								sendCommand("TOUCHUAN", "CQ");
						}else {
							sendCommand("808CQ", "");
						}

					}
				});
				builder.create();
				builder.show();

			} else if (list.get(item) == R.string.tracking_once) {
				//单次追踪

				AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
				// Sends 808DM without a parameter after confirmation.
				builder.setTitle(list.get(item)).setMessage(R.string.sure_send_command).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendCommand("808DM", "");
					}
				});
				builder.create();
				builder.show();

			} else if (list.get(item) == R.string.name_upload) {

				// Listed models send 808DW; all others send TOUCHUAN with DMSC#.
				AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
				builder.setTitle(list.get(item)).setMessage(R.string.sure_send_command).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						if (model == 83 || model == 82 || model == 90 || model == 31 || model == 32 || model == 99 || model == 94 || model == 87 || model == 88 || model == 85 || model == 95||model==124||model==197) {
							sendCommand("808DW", "");
						} else {
							sendCommand("TOUCHUAN", "DMSC#");
						}
					}
				});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.location_set) {
				

				// For the location_set row, the field is pre-filled from D1, which is matched
				// against the presets 10, 30, 300, 1800, 3600 and 43200. Any other value,
				// including the initial 0, selects the custom entry and puts the value in the
				// field.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				final String[] strings = new String[]{getResources().getString(R.string.command_d1_10), getResources().getString(R.string.command_d1_30),
						getResources().getString(R.string.command_d1_300), getResources().getString(R.string.command_d1_1800), getResources().getString(R.string.command_d1_3600),
						getResources().getString(R.string.command_d1_43200), getResources().getString(R.string.command_d1_other)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				linearLayout.addView(spinner);
				final EditText editText1 = new EditText(Setting.this);
				editText1.setHint(R.string.unit_second);
				editText1.setFocusable(true);
				editText1.setText(String.valueOf(D1));
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				linearLayout.addView(editText1);
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (position == 6) {
							editText1.setVisibility(View.VISIBLE);
						} else {
							editText1.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				if (D1 == 10) {
					spinner.setSelection(0);
				} else if (D1 == 30) {
					spinner.setSelection(1);
				} else if (D1 == 300) {
					spinner.setSelection(2);
				} else if (D1 == 1800) {
					spinner.setSelection(3);
				} else if (D1 == 3600) {
					spinner.setSelection(4);
				} else if (D1 == 43200) {
					spinner.setSelection(5);
				} else {
					spinner.setSelection(6);
					editText1.setText(String.valueOf(D1));
				}


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// time stays -1 when the custom entry is chosen with an empty
								// field; then nothing is sent and the dialog closes. Example: a
								// custom 45 sends D1 with "45".
								try {

									int time = -1;
									switch (spinner.getSelectedItemPosition()) {
										case 0:
											time = 10;
											break;
										case 1:
											time = 30;
											break;
										case 2:
											time = 300;
											break;
										case 3:
											time = 1800;
											break;
										case 4:
											time = 3600;
											break;
										case 5:
											time = 43200;
											break;
										case 6:
											if (editText1.getText().toString().length() > 0) {
												time = Integer.parseInt(editText1.getText().toString());
												break;
											}
									}
									if (time != -1) {
										sendCommand("D1", String.valueOf(time));
									}
								} catch (Exception e) {
									e.printStackTrace();
									// A number too long for an int: the dialog opens again.
									showAlertDialog(item);
								}
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.upload_interval) {


				// The hint depends on the model: the 808-style list and 101/106/196 show the 5 to
				// 120 second hint, 107 shows the 5 to 43200 hint, and others show a plain seconds
				// hint. The field is pre-filled with uploadTime.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				final EditText editText1 = new EditText(Setting.this);
				if (model == 82 || model == 90 || model == 31 || model == 32 || model == 44 || model == 144 || model == 99 || model == 94 || model == 87 || model == 88 || model == 85 || model == 95 || model == 124 || model == 197 || model == 101 || model == 106 || model == 196)
					editText1.setHint(R.string.hint_5_120_s);
				else if (model == 107)
					editText1.setHint(R.string.upload_interval_des_5_43200);
				else
					editText1.setHint(R.string.unit_second);
				editText1.setFocusable(true);
				editText1.setText(String.valueOf(uploadTime));
				editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
				//最大值 120
				if (model == 101 || model == 106 || model == 196) {
					// For models 101, 106 and 196, typing a value above 120 clamps it, so "150"
					// becomes "120". The setText inside afterTextChanged runs the watcher again,
					// which sees 120 and leaves it.
					editText1.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							if (!TextUtils.isEmpty(s)) {
								if (Integer.parseInt(s.toString()) > 120) {
									editText1.setText(120 + "");
								}
							}
						}
					});
				}
				linearLayout.addView(editText1);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = editText1.getText().toString();


								if (value.length() == 0) {
									showAlertDialog(item);
								} else {
									// Unlisted models, 101/106/196 included, send D1 with the text
									// as typed. Listed models send 808SCJG only for values from 5
									// to 120; for example, 3 closes the dialog and nothing is
									// sent.
									if (model != 82 && model != 90 && model != 31 && model != 44 && model != 144 && model != 32 && model != 99 && model != 94 && model != 87 && model != 88 && model != 85 && model != 95 && model != 124 && model != 197) {
										sendCommand("D1", value);
									} else {
										int interval = Integer.parseInt(value);
										if (interval >= 5 && interval <= 120) {
											sendCommand("808SCJG", String.valueOf(interval));
										}
									}
								}
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.beeper) {
				// 808 switch pattern: the stored string selects open only when it is "1", and an
				// empty or other value leaves close. The beeper row reads _808SYXC and sends
				// 808SYXC.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if (!TextUtils.isEmpty(_808SYXC)) {
					spinner.setSelection(_808SYXC.equals("1") ? 1 : 0);
				}
				linearLayout.addView(spinner);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("808SYXC", spinner.getSelectedItemPosition() + "");

							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.pet_light) {
				// Same pattern, reading _808DGXC and sending 808DGXC.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if (!TextUtils.isEmpty(_808DGXC)) {
					spinner.setSelection(_808DGXC.equals("1") ? 1 : 0);
				}
				linearLayout.addView(spinner);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("808DGXC", spinner.getSelectedItemPosition() + "");
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.remove_alarm_switch) {
				// Same pattern, reading _808CCBJ and sending 808CCBJ.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if (!TextUtils.isEmpty(_808CCBJ)) {
					spinner.setSelection(_808CCBJ.equals("1") ? 1 : 0);
				}
				linearLayout.addView(spinner);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								sendCommand("808CCBJ", spinner.getSelectedItemPosition() + "");
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.vibration_alarm_switch) {
				// Same pattern, reading _808ZDBJ and sending 808ZDBJ.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if (!TextUtils.isEmpty(_808ZDBJ)) {
					spinner.setSelection(_808ZDBJ.equals("1") ? 1 : 0);
				}
				linearLayout.addView(spinner);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("808ZDBJ", spinner.getSelectedItemPosition() + "");
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.fall_into_water_alarm) {
				// Same pattern, reading _808LSBJ and sending 808LSBJ.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if (!TextUtils.isEmpty(_808LSBJ)) {
					spinner.setSelection(_808LSBJ.equals("1") ? 1 : 0);
				}
				linearLayout.addView(spinner);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendCommand("808LSBJ", spinner.getSelectedItemPosition() + "");
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.long_audio2) {
				// Reads VOX, which holds the 808SKLY value when the reply has it. Models 87 to 99,
				// 197, 31, 32, 83, 85 and 510 send 808SKLY, and the rest send VOX. For example,
				// model 93 falls in 87 to 99 and sends 808SKLY.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if (!TextUtils.isEmpty(VOX)) {
					spinner.setSelection(VOX.equals("1") ? 1 : 0);
				}
				linearLayout.addView(spinner);
				//增加提示文字
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(20, 0, 0, 0);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.long_audio1);
				linearLayout.addView(textView, layoutParams);

				LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams1.setMargins(20, 0, 0, 0);
				TextView textView1 = new TextView(Setting.this);
				textView1.setText(R.string.record_alert);
				textView1.setTextColor(Color.RED);
				linearLayout.addView(textView1, layoutParams1);


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								if ((model >= 87 && model < 100) ||model==197|| model==31||model==32||model==83||model==85||model==510) {

									sendCommand("808SKLY", spinner.getSelectedItemPosition() + "");
								} else {
									sendCommand("VOX", spinner.getSelectedItemPosition() + "");
								}
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.VOX || list.get(item) == R.string.VOX2) {
				//分段录音
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(50, 20, 50, 0);
				String[] strings = new String[]{getResources().getString(R.string.close), getResources().getString(R.string.open)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);
				if (!TextUtils.isEmpty(VOX)) {
					spinner.setSelection(VOX.equals("1") ? 1 : 0);
				}
				linearLayout.addView(spinner);
				//增加提示文字
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(20, 0, 0, 0);
				TextView textView = new TextView(Setting.this);
				textView.setText(R.string.long_audio1);
				linearLayout.addView(textView, layoutParams);

				LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams1.setMargins(20, 0, 0, 0);
				TextView textView1 = new TextView(Setting.this);
				textView1.setText(R.string.record_alert);
				textView1.setTextColor(Color.RED);
				linearLayout.addView(textView1, layoutParams1);


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if ((model >= 87 && model < 100)||model==197|| model==31||model==32||model==83||model==85||model==510) {

									sendCommand("808SKLY", spinner.getSelectedItemPosition() + "");
								} else {
									sendCommand("VOX", spinner.getSelectedItemPosition() + "");
								}
							}
						});
				builder.create();
				builder.show();
			} else if (list.get(item) == R.string.working_mode) {
				// Models 510 and 83 only. An uploadTime of 30, 600, 3600 or 86400 selects its
				// entry, and anything else selects the first. The chosen entry is sent as a fixed
				// 808SCJG value.
				LinearLayout linearLayout = new LinearLayout(Setting.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				String[] strings = new String[]{getResources().getString(R.string.work_30_second), getResources().getString(R.string.work_600_second), getResources().getString(R.string.work_3600_second), getResources().getString(R.string.work_86400_second)};
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Setting.this, android.R.layout.simple_spinner_item, strings);
				final Spinner spinner = new Spinner(Setting.this);
				spinner.setAdapter(arrayAdapter);

				switch (uploadTime) {
					case 30:
						spinner.setSelection(0);
						break;
					case 600:
						spinner.setSelection(1);
						break;
					case 3600:
						spinner.setSelection(2);
						break;
					case 86400:
						spinner.setSelection(3);
						break;
					default:
						spinner.setSelection(0);
				}
				linearLayout.addView(spinner);


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(list.get(item))
						.setView(linearLayout)
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (spinner.getSelectedItemPosition() == 1) {
									sendCommand("808SCJG", "600");
								} else if (spinner.getSelectedItemPosition() == 2) {
									sendCommand("808SCJG", "3600");
								} else if (spinner.getSelectedItemPosition() == 3) {
									sendCommand("808SCJG", "86400");
								} else {
									sendCommand("808SCJG", "30");
								}


							}
						});
				builder.create();
				builder.show();
			}

	}

  /**
   * Converts dp to pixels using the screen density and rounds: 10 dp at density 2.75 is 27.5 +
   * 0.5, which gives 28 px.
   */
  public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * Inverse of dip2px with the same rounding: 28 px at density 2.75 is 10.18 + 0.5, which gives
	 * 10 dp.
	 */
	public int px2dip(float pxValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

  /**
   * Single entry point for the activity's requests, split by flag: 0 is the settings load, 1 a
   * command send, and 2 a response poll.
   */
  @Override
  public void onWebServiceReceive(String methodName, int flag, String result) {
	if(flag == 0){
		try {
			JSONObject json = new JSONObject(result);
			// Only state 0 updates fields; other states and parse errors leave the previous
			// values. Fields are set key by key, so a reply without a key keeps that field's old
			// value.
			if(json.getInt("state") == 0){
				if(json.has("sos1")){
					sos1 = json.getString("sos1");
				}
				if(json.has("sos2")){
					sos2 = json.getString("sos2");
				}
				if(json.has("centerPhone")){
					centerPhone = json.getString("centerPhone");
				}
				if(json.has("uploadTime")){
					// An empty uploadTime keeps the previous value. The later 808SCJG key, when
					// present and non-empty, overrides it.
					if(json.getString("uploadTime").length()>0){
						uploadTime = Integer.parseInt(json.getString("uploadTime"));
					}
				}
				if(json.has("TIM")){
					TIM = json.getString("TIM");
				}
				if(json.has("VOX")){
					VOX = json.getString("VOX");
				}
				if(json.has("POW")){
					POW = json.getString("POW");
				}
				if(json.has("SPOF")){
					SPOF = json.getString("SPOF");
				}
				if(json.has("OBD0033")){
					OBD0033 = json.getString("OBD0033");
				}
				if(json.has("OBD0031")){
					OBD0031 = json.getString("OBD0031");
				}
				if(json.has("OBD0032")){
					OBD0032 = json.getString("OBD0032");
				}
				if(json.has("OBD0055")){
					OBD0055 = json.getString("OBD0055");
				}
				if(json.has("OVERSPEED")){
					OVERSPEED = json.getString("OVERSPEED");
				}
				if(json.has("OBD0057")){
					OBD0057 = json.getString("OBD0057");
				}
				if(json.has("OBD0034")){
					OBD0034 = json.getString("OBD0034");
				}
				if(json.has("OBD0059")){
					OBD0059 = json.getString("OBD0059");
				}
				if(json.has("OBD0030")){
					OBD0030 = json.getString("OBD0030");
				}
				if(json.has("OBD0027")){
					OBD0027 = json.getString("OBD0027");
				}
				if(json.has("OBD0022")){
					OBD0022 = json.getString("OBD0022");
				}
				// Overrides the centerPhone value; S7101, read later, overrides both.
				if(json.has("808ZKHM")){
					centerPhone = json.getString("808ZKHM");
				}
				if(json.has("808DSMS")){
					_808DSMS = json.getString("808DSMS");
				}
				// Both time-mode keys share _808DSMS, and YGDSMS wins when both are present.
				if(json.has("YGDSMS")){
					_808DSMS = json.getString("YGDSMS");
				}
				if(json.has("808NZMS")){
					_808NZMS = json.getString("808NZMS");
				}
				// In the same way, YGNZMS wins over 808NZMS.
				if(json.has("YGNZMS")){
					_808NZMS = json.getString("YGNZMS");
				}
				if(json.has("808ZZMS")){
					_808ZZMS = json.getString("808ZZMS");
				}
				if(json.has("YGXQMS")){
					YGXQMS = json.getString("YGXQMS");
				}
				if(json.has("808ZDBJ")){
					_808ZDBJ = json.getString("808ZDBJ");
				}
				if(json.has("808LSBJ")){
					_808LSBJ = json.getString("808LSBJ");
				}
				if(json.has("808CCBJ")){
					_808CCBJ = json.getString("808CCBJ");
				}
				if(json.has("808DGXC")){
					_808DGXC = json.getString("808DGXC");
				}
				if(json.has("808SYXC")){
					_808SYXC = json.getString("808SYXC");
				}
				if(json.has("808SOS")){
					if(json.getString("808SOS").length()>0){
						String[] sosArray = json.getString("808SOS").split(",");
						// split drops trailing empty parts, so either number may be missing
						sos1 = sosArray.length > 0 ? sosArray[0] : "";
						sos2 = sosArray.length > 1 ? sosArray[1] : "";
					}
				}
				// 808SKLY replaces any VOX value read above.
				if(json.has("808SKLY")){
					VOX = json.getString("808SKLY");
				}
				if(json.has("808SCJG")){
					if(json.getString("808SCJG").length()>0){
						uploadTime = Integer.parseInt(json.getString("808SCJG"));
					}
				}
				// 808DSKGJ replaces SPOF, in the comma format that this screen sends under
				// 808DSKGJ.
				if(json.has("808DSKGJ")){
					SPOF = json.getString("808DSKGJ");
				}
				if(json.has("WorkMode")){
					WorkMode = json.getString("WorkMode");
				}
				if(json.has("SPD")){
					SPD = json.getString("SPD");
				}
				if(json.has("VAM")){
					VAM = json.getString("VAM");
				}
				// Each integer field keeps its value when its key is empty.
				if(json.has("D1")){
					if(json.getString("D1").length()>0){
						D1 = Integer.parseInt(json.getString("D1"));
					}
				}
				if(json.has("LED")){
					if(json.getString("LED").length()>0){
						LED = Integer.parseInt(json.getString("LED"));
					}
				}
				if(json.has("S7101")){
					centerPhone = json.getString("S7101");
				}
				if(json.has("LSPK")){
					if(json.getString("LSPK").length()>0){
						LSPK = Integer.parseInt(json.getString("LSPK"));
					}
				}
				if(json.has("LPER")){
					if(json.getString("LPER").length()>0){
						LPER = Integer.parseInt(json.getString("LPER"));
					}
				}
				if(json.has("SWIT")){
					if(json.getString("SWIT").length()>0){
						SWIT = Integer.parseInt(json.getString("SWIT"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}else if(flag == 1){
		// Negative replies are error codes shown as toasts, and no wait dialog starts. Any other
		// reply is taken as the command id.
		if(result.equals("-1")){
			ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.device_notexist));
		}else if(result.equals("-2")){
			ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.device_offline));
		}else if(result.equals("-3")){
			ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.command_send_failed));
		}else if(result.equals("-4")){
			ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.command_invalid));
		}else if(result.equals("-5")){
			ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.commandsave));
		}else{
			// Posts the wait dialog to the Handler thread first, so the dialog is up during the
			// first wait.
			loadingDialogHandler.sendEmptyMessage(0);
			
			// Cancels the backstop of any earlier command, so only one Timer can fire.
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			// The new Timer fires once, after 50 seconds. If the wait dialog is still up then, it
			// shows the timeout toast and closes the dialog.
			timer = new Timer();
			// The task runs on the Timer thread; ToastUtils shows the toast on the main thread.
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					if(loadingProgressDialog!=null){
						ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.commandsendtimeout));
						loadingDialogDismissHandler.sendEmptyMessage(0);
					}
					timer = null;
				}
			}, 50000);
			
			try {
				// Waits five seconds on the calling thread before the first poll, and the flag 2
				// branch waits another five between polls. Polls therefore go out about 5, 10 and
				// 15 seconds after the send.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// The counter starts at 1, and commandId is set before the poll message because
			// getResponseHandler reads both.
			getResponseTimes = 1;
			commandId = Integer.parseInt(result);
			getResponseHandler.sendEmptyMessage(0);
		}
	}else if(flag == 2){
		try {
			JSONObject json = new JSONObject(result);
			int state = json.getInt("state");
			// An isResponse of 0 means no answer yet. A non-zero isResponse ends the wait with the
			// success toast.
			if(state == 0){
				int isResponse = json.getInt("isResponse");
				if(isResponse == 0){
					// Each unanswered poll counts here, so the third one ends in the timeout toast.
					if(getResponseTimes++<3){
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						getResponseHandler.sendEmptyMessage(0);
						
					}else{
						ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.commandsendtimeout));
						if(timer!=null){
							timer.cancel();
							timer.purge();
						}
						loadingDialogDismissHandler.sendEmptyMessage(0);
					}
				}else{
					// Success cancels the backstop, closes the wait dialog and reloads the
					// settings.
					ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.commandsendsuccess));
					if(timer!=null){
						timer.cancel();
						timer.purge();
					}
					loadingDialogDismissHandler.sendEmptyMessage(0);
					loadDataHandler.sendEmptyMessage(0);
				}
			}else if(state == 2002){
				// State 2002 ends the wait with the no-result toast, and any other state with the
				// data-error toast. Both cancel the Timer first, so it does not fire later.
				if(timer!=null){
					timer.cancel();
					timer.purge();
				}
				loadingDialogDismissHandler.sendEmptyMessage(0);
				ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.no_result));
			}else{
				if(timer!=null){
					timer.cancel();
					timer.purge();
				}
				loadingDialogDismissHandler.sendEmptyMessage(0);
				ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.getdataerror));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
  }
  
  /**
   * Draws one row per id in list, showing the id as its text and the icon from iconMap.
   */
  private class MyListAdapter extends BaseAdapter {

		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the id; click handling works through the position anyway.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout tempRelativeLayout;
			// Reuses convertView when the ListView offers one, and inflates setting_item2
			// otherwise. Text and icon are both set on every call, so a recycled row shows only
			// its new item.
			if (convertView == null) {

				tempRelativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.setting_item2,
						parent, false);
			} else {
				tempRelativeLayout = (RelativeLayout) convertView;
			}

			TextView name = tempRelativeLayout.findViewById(R.id.textView_name);
			name.setText(list.get(position));

			ImageView imageView_icon = tempRelativeLayout.findViewById(R.id.imageView_icon);
			// Ids without an icon entry show no icon.
			if(iconMap.containsKey(list.get(position))){
				imageView_icon.setImageResource(iconMap.get(list.get(position)));	
			} else {
				// Needed for recycled rows, which may still hold another item's icon.
				imageView_icon.setImageDrawable(null);
			}
			

			return tempRelativeLayout;
		}
	}
  
  /**
   * Sends one command for the selected device. The reply arrives in onWebServiceReceive with
   * flag 1, the id passed to WebService here.
   */
  private void sendCommand(String code,String parameter){
	 // Builds a SendCommandByAPP request with flag 1 for the selected device. Only DeviceID
	 // identifies the device here: SN is sent empty and Model as 0. Commands without a parameter
	 // pass an empty string.
	 WebService webService = new WebService(Setting.this, 1, true, "SendCommandByAPP");
	 HashMap<String, Object> properties = new HashMap<String, Object>();
	 properties.put("SN","");
	 properties.put("DeviceID",AppData.GetInstance(Setting.this).getSelectedDevice());
	 properties.put("CommandType",code);
	 properties.put("Model",0);
	 properties.put("Paramter",parameter);
	 webService.addWebServiceListener(Setting.this);
	 webService.SyncGet(properties);	
}
  
	/**
	 * Rebuilds the icon map from scratch. Several rows share a drawable; for example, the five 808
	 * switch rows and SpeedSet all use speedset_akimg. Keys for rows that a device does not show
	 * are simply never looked up.
	 */
	private void addIcon() {
		iconMap = new HashMap<Integer, Integer>();
		iconMap.put(R.string.ACC_closed_interval, R.drawable.acc_closed_interval_akimg);
		iconMap.put(R.string.ACC_open_interval, R.drawable.acc_open_interval_akimg);
		iconMap.put(R.string.boot_interval_setting, R.drawable.boot_interval_setting_akimg);
		iconMap.put(R.string.centernumber, R.drawable.centernumber_akimg);
		iconMap.put(R.string.centernumber1, R.drawable.centernumber1_akimg);
		iconMap.put(R.string.change_password, R.drawable.change_password_akimg);
		iconMap.put(R.string.clock_mode_set, R.drawable.clock_mode_set_akimg);
		iconMap.put(R.string.week_model_set, R.drawable.centernumber_akimg);
		iconMap.put(R.string.close_shock_alarm, R.drawable.close_shock_alarm_akimg);
		iconMap.put(R.string.Continuous_driving_time, R.drawable.continuous_driving_time_akimg);
		iconMap.put(R.string.device_restart, R.drawable.device_restart_akimg);
		iconMap.put(R.string.Idle_alarm_setting, R.drawable.idle_alarm_setting_akimg);
		iconMap.put(R.string.Inflection_point, R.drawable.inflection_point_akimg);
		iconMap.put(R.string.intelligent_mode, R.drawable.intelligent_mode_akimg);
		iconMap.put(R.string.Low_voltage_alarm_setting, R.drawable.low_voltage_alarm_setting_akimg);
		iconMap.put(R.string.Minimum_break_time, R.drawable.minimum_break_time_akimg);
		iconMap.put(R.string.name_upload, R.drawable.name_upload_akimg);
		iconMap.put(R.string.normal_mode, R.drawable.normal_mode_akimg);
		iconMap.put(R.string.obd_distance_set, R.drawable.obd_distance_set_akimg);
		iconMap.put(R.string.oiloff, R.drawable.oiloff_akimg);
		iconMap.put(R.string.oilon, R.drawable.oilon_akimg);
		iconMap.put(R.string.open_shock_alarm, R.drawable.open_shock_alarm_akimg);
		iconMap.put(R.string.penetrate, R.drawable.penetrate_akimg);
		iconMap.put(R.string.power_saving_mode, R.drawable.power_saving_mode_akimg);
		iconMap.put(R.string.remote_restart, R.drawable.remote_restart_akimg);
		iconMap.put(R.string.remote_shutdown, R.drawable.remote_shutdown_akimg);
		iconMap.put(R.string.removefence, R.drawable.removefence_akimg);
		iconMap.put(R.string.restore_Factory, R.drawable.restore_factory_akimg);
		iconMap.put(R.string.setfence, R.drawable.setfence_akimg);
		iconMap.put(R.string.shock_alarm, R.drawable.shock_alarm_akimg);
		iconMap.put(R.string.single_job_setting, R.drawable.single_job_setting_akimg);
		iconMap.put(R.string.slope_angel_setting, R.drawable.slope_angel_setting_akimg);
		iconMap.put(R.string.sosnumber, R.drawable.sosnumber_akimg);
		iconMap.put(R.string.Speed_alarm_setting, R.drawable.speed_alarm_setting_akimg);
		iconMap.put(R.string.SpeedSet, R.drawable.speedset_akimg);
		iconMap.put(R.string.text_send, R.drawable.text_send_akimg);
		iconMap.put(R.string.time_mode_set, R.drawable.time_mode_set_akimg);
		iconMap.put(R.string.timer_switch, R.drawable.timer_switch_akimg);
		iconMap.put(R.string.track_mode_set, R.drawable.track_mode_set_akimg);
		iconMap.put(R.string.upload_interval, R.drawable.upload_interval_akimg);
		iconMap.put(R.string.location_set, R.drawable.upload_interval_akimg);
		iconMap.put(R.string.voice_control_detection, R.drawable.voice_control_detection_akimg);
		iconMap.put(R.string.VOX, R.drawable.vox_akimg);
		iconMap.put(R.string.VOX2, R.drawable.vox2_akimg);
		iconMap.put(R.string.long_audio2, R.drawable.vox2_akimg);
		iconMap.put(R.string.voxAlarmSet, R.drawable.voxalarmset_akimg);
		iconMap.put(R.string.Water_temperature_setting, R.drawable.water_temperature_setting_akimg);
		iconMap.put(R.string.work_model, R.drawable.work_model_akimg);
		iconMap.put(R.string.vibration_alarm_switch, R.drawable.speedset_akimg);
		iconMap.put(R.string.center_number, R.drawable.centernumber_akimg);
		iconMap.put(R.string.working_mode, R.drawable.work_model_akimg);
		iconMap.put(R.string.work_model_set, R.drawable.work_model_akimg);
		iconMap.put(R.string.tracking_once, R.drawable.tracking_once_akimg);
		iconMap.put(R.string.led_alert, R.drawable.low_voltage_alarm_setting_akimg);
		iconMap.put(R.string.find_device, R.drawable.track_mode_set_akimg);
		iconMap.put(R.string.low_power_model, R.drawable.power_saving_mode_akimg);
		iconMap.put(R.string.shutdown_lock, R.drawable.boot_interval_setting_akimg);
		iconMap.put(R.string.fall_into_water_alarm, R.drawable.speedset_akimg);
		iconMap.put(R.string.remove_alarm_switch, R.drawable.speedset_akimg);
		iconMap.put(R.string.pet_light, R.drawable.speedset_akimg);
		iconMap.put(R.string.beeper, R.drawable.speedset_akimg);
	}

}
