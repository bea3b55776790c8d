package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.aikashenghuo.util.Application;
import com.fw.gps.aikashenghuo.util.WebService;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class Setting extends Activity implements WebService.WebServiceListener {
	private Map<Integer, Integer> iconMap;
	private ListView listView;
	private MyListAdapter myListAdapter;
	private List<Integer> list;
	private String sos1, sos2, centerPhone, WorkMode, POW, OVERSPEED, TIM,
			_808CCBJ, _808ZDBJ, _808DSMS, _808LSBJ, OBD0022, OBD0033, OBD0034,
			OBD0057, OBD0059, SPOF, VAM, VOX,SPD,YGXQMS,
			OBD0055,OBD0027,OBD0030,OBD0031, OBD0032,_808SYXC,_808DGXC,_808ZZMS,_808NZMS;
	private int LSPK, LPER, SWIT, D1, LED;
	private String sn;
	private int commandId;
	private int getResponseTimes,model,voice, voiceSK, voiceCX;
	/**
	 * Upload interval, in seconds by default 30.
	 */
	private int uploadTime = 30;// 上传间隔
	Timer timer;// 定时发送获取响应时间
	private ProgressDialog loadingProgressDialog;
	private Calendar calendar = Calendar.getInstance();
	/**
	 * 24-hour hour and minute, e.g. 8:05 pm is formatted as "20:05".
	 */
	SimpleDateFormat sdftime = new SimpleDateFormat("HH:mm");

	// 显示等待响应的进度框
	private Handler loadingDialogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				loadingProgressDialog = new ProgressDialog(Setting.this);
				loadingProgressDialog.setMessage(getResources().getString(
						R.string.commandsendwaitresponse));
				loadingProgressDialog.setCancelable(false);
				loadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingProgressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Clears the reference after dismissing, so a second dismiss message does nothing.
	 */
	private Handler loadingDialogDismissHandler = new Handler() {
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
	private Handler loadDateHandler = new Handler() {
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
		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				WebService webserice = new WebService(Setting.this, 2, false,
						"GetResponse");
				HashMap<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("CommandID", commandId);
				parameters.put("TimeZones", AppData.GetInstance(Setting.this)
						.getTimeZone());
				webserice.addWebServiceListener(Setting.this);
				// Runs the call on a background thread; the result arrives through this activity's
				// WebServiceListener callback.
				webserice.SyncGetReturnByThread(parameters);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setting);
		Application app = (Application) this.getApplication();
		// 初始化数据
		if (AppData.GetInstance(this).getLoginType() == 0) {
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
						// Stop at the first matching id so a later duplicate entry cannot
						// overwrite the values.
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			model = AppData.GetInstance(this).getSelectedDeviceModel();
			sn = AppData.GetInstance(this).getSelectedDeviceSN();
			voice = AppData.GetInstance(this).getSelectedDeviceVoice();
			voiceSK = AppData.GetInstance(this).getSelectedDeviceVoiceSK();
			voiceCX = AppData.GetInstance(this).getSelectedDevicevoiceCX();
		}
		findViewById(R.id.button_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Each entry is a string resource id, and its index becomes the list row position passed
		// to showAlertDialog, so the order of the adds decides which action a tap on a given row
		// triggers.
		list = new LinkedList<Integer>();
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
			list.add(R.string.setfence);
			list.add(R.string.removefence);
		} else if (model == 510) {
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
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.oilon);
			list.add(R.string.oiloff);
			list.add(R.string.Low_voltage_alarm_setting);// 低压设置
			list.add(R.string.SpeedSet);// 速度报警
			list.add(R.string.penetrate);// 透传
			list.add(R.string.remote_restart);// 远程重启
		} else if (model == 144) {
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
			list.add(R.string.setfence);
			list.add(R.string.removefence);
			list.add(R.string.centernumber);// 设置中心号码与短信指令通称
			// Models 31 and 32 share this branch but get no SOS number or oil control entries.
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
			list.add(R.string.penetrate);
			list.add(R.string.time_mode_set);
			list.add(R.string.clock_mode_set);
			list.add(R.string.week_model_set);// 周模式
		} else if (model == 195) {
			list.add(R.string.centernumber);
			list.add(R.string.penetrate);
			list.add(R.string.time_mode_set);
			list.add(R.string.clock_mode_set);
			list.add(R.string.track_mode_set);// 轨迹模式
		} else if (model == 121) {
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
			// The range check covers models 381 to 389 inclusive; this same group recurs in the
			// conditions below.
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
			// Serial numbers beginning with "30021" lose the shock alarm, SOS, power-mode,
			// upload-interval and restart entries throughout this branch.
			if ((model == 101 || model == 106 || model == 196 || model == 109 || (model > 380 && model < 390))
					&& sn.indexOf("30021") != 0) {
				list.add(R.string.open_shock_alarm);
				list.add(R.string.close_shock_alarm);
			}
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
			if (model == 109 || ((model > 380) && (model < 390))) {
				if (sn != null && sn.indexOf("30021") != 0)
					list.add(R.string.intelligent_mode);
				list.add(R.string.normal_mode);
				if (sn != null && sn.indexOf("30021") != 0)
					list.add(R.string.power_saving_mode);
				list.add(R.string.name_upload);
				list.add(R.string.upload_interval);
				// indexOf(...) == 0 is a prefix test: only serials starting with "8019" get the
				// timer switch here.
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
				if (model == 106) {
					// Model 106 uses the shorter prefix "801", so any serial starting with "8010"
					// to "8019" qualifies, still excluding those starting with "30021".
					if (sn != null && sn.indexOf("801") == 0
							&& sn.indexOf("30021") != 0) {
						list.add(R.string.timer_switch);// 添加定时器开关
					}
				} else if (sn != null && sn.indexOf("8019") == 0
						&& sn.indexOf("30021") != 0)
					list.add(R.string.timer_switch);// 添加定时器开关
			}
			if (model != 82 && model != 90 && model != 31 && model != 32
					&& model != 99 && model != 92 && model != 94 && model != 87
					&& model != 88 && sn.indexOf("30021") != 0) {
				list.add(R.string.remote_restart);
			}
			// 以7018开头的设备不提供远程关机
			if ((model == 101 || model == 106 || model == 196 || model == 109 || (model > 380 && model < 390))
					&& sn != null && sn.indexOf("7018") != 0) {
				list.add(R.string.remote_shutdown);
			}
		}
		// These entries are appended after the model-specific ones, so they always appear at the
		// end of the list.
		if (model != 107)// 107不提供密码修改
			list.add(R.string.change_password);
		if (model != 121 && model != 85) {// 对讲免提选项
			// Only the values 1 and 2 add a hands-free entry; any other value adds none.
			if (voiceSK == 1) {
				list.add(R.string.VOX);
			} else if (voiceSK == 2) {
				list.add(R.string.VOX2);
			}
		}
		// For these models the speed alarm entry comes after the password and hands-free entries,
		// unlike models that add it inside their own branch.
		if (model == 95 || model == 106 || model == 196 || model == 197)
			list.add(R.string.Speed_alarm_setting);// 添加设置超速数据选项
		if (voiceCX == 1)
			list.add(R.string.long_audio2);

		addIcon();
		listView = (ListView) this.findViewById(R.id.listView);
		myListAdapter = new MyListAdapter(this);
		listView.setAdapter(myListAdapter);
		listView.setCacheColorHint(0);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				showAlertDialog(position);

			}
		});
		findViewById(R.id.button_list).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Setting.this, SettingRecord.class);
						startActivity(intent);
					}
				});
		// The list is built before loading, so the rows are shown even while the settings request
		// is pending.
		loadData();
	}

	/**
	 * Fetches the stored settings of the selected device; request code 0 identifies this reply in
	 * the listener callback.
	 */
	private void loadData() {
		WebService webserice = new WebService(this, 0, (String) getResources()
				.getText(R.string.loading), "GetDeviceSetInfo");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("DeviceID",
				AppData.GetInstance(this).getSelectedDevice());
		webserice.addWebServiceListener(this);
		webserice.SyncGet(parameters);
	}

}
