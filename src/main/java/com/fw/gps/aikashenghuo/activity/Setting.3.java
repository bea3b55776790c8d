package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.aikashenghuo.util.ToastUtils;
import com.fw.gps.aikashenghuo.util.WebService;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Setting extends Activity implements WebService.WebServiceListener{
    private List<Integer> list;
    private Map<Integer,Integer> iconMap;
	private String sos1,sos2;
	private String centerPhone;
	private int uploadTime=30;
	private String TIM,VOX;
	private String POW,SPOF,OBD0033,OBD0031,OBD0032,OBD0055,OVERSPEED,OBD0057
	,OBD0034,OBD0059,OBD0030,OBD0027,OBD0022;
	private ProgressDialog loadingProgressDialog;
	private String _808DSMS,_808NZMS,_808ZZMS,_808ZDBJ,_808LSBJ,YGXQMS,_808CCBJ,_808DGXC,_808SYXC;
	private int getResponseTimes,commandId;
	private String WorkMode,SPD,VAM;
	private int D1,LED;
	private int LSPK,LPER,SWIT;

  public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	public int px2dip(float pxValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

  @Override
  public void onWebServiceReceive(String methodName, int status, String result) {
	if(status == 0){
		try {
			JSONObject json = new JSONObject(result);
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
				// Keys are applied in order, so when a reply carries several of centerPhone,
				// 808ZKHM and S7101, the last one present (S7101) wins.
				if(json.has("808ZKHM")){
					centerPhone = json.getString("808ZKHM");
				}
				if(json.has("808DSMS")){
					_808DSMS = json.getString("808DSMS");
				}
				// YGDSMS comes after 808DSMS and overrides it in the same field when both are
				// present. YGNZMS does the same for _808NZMS.
				if(json.has("YGDSMS")){
					_808DSMS = json.getString("YGDSMS");
				}
				if(json.has("808NZMS")){
					_808NZMS = json.getString("808NZMS");
				}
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
				// An empty 808SOS leaves sos1 and sos2 as they were. A non-empty one replaces
				// both, and a missing part becomes an empty string.
				if(json.has("808SOS")){
					if(json.getString("808SOS").length()>0){
						String[] sosArray = json.getString("808SOS").split(",");
						// split drops trailing empty parts, so either number may be missing
						sos1 = sosArray.length > 0 ? sosArray[0] : "";
						sos2 = sosArray.length > 1 ? sosArray[1] : "";
					}
				}
				if(json.has("808SKLY")){
					VOX = json.getString("808SKLY");
				}
				// 808SCJG is read after uploadTime and overrides it. A non-numeric value throws
				// NumberFormatException, which the JSONException catch below does not handle.
				if(json.has("808SCJG")){
					if(json.getString("808SCJG").length()>0){
						uploadTime = Integer.parseInt(json.getString("808SCJG"));
					}
				}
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
				// Empty strings keep the previous int value, 0 for a field never set. Only a
				// non-empty value is parsed.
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
	}else if(status == 1){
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
			loadingDialogHandler.sendEmptyMessage(0);
			
			// Cancel any earlier timeout first so only one pending 50-second timeout exists per
			// command.
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			timer = new Timer();
			// The task runs on the Timer thread. Looper.prepare lets the toast be shown there, and
			// Looper.loop then keeps that thread looping after the toast.
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					Looper.prepare();
					// A dialog still present after 50 s means no success or failure path has
					// dismissed it yet.
					if(loadingProgressDialog!=null){
						ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.commandsendtimeout));
						loadingDialogDismissHandler.sendEmptyMessage(0);
					}
					timer = null;
					Looper.loop();
				}
			}, 50000);
			
			// Waits 5 s before the first poll to give the device time to answer. This sleep runs
			// on whatever thread delivers this callback.
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Starts the poll counter at 1. Together with the check getResponseTimes<3 below, this
			// bounds how many polls are made.
			getResponseTimes = 1;
			commandId = Integer.parseInt(result);
			getResponseHandler.sendEmptyMessage(0);
		}
	}else if(status == 2){
		try {
			JSONObject json = new JSONObject(result);
			int state = json.getInt("state");
			if(state == 0){
				int isResponse = json.getInt("isResponse");
				if(isResponse == 0){
					// getResponseTimes is not incremented anywhere here, so this limit holds only
					// if the poll handler increments it.
					if(getResponseTimes<3){
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Each retry waits 5 s before polling again, so three polls take about 15
						// s, well inside the 50 s timer.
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
					ToastUtils.showShortToast(Setting.this, getResources().getString(R.string.commandsendsuccess));
					if(timer!=null){
						timer.cancel();
						timer.purge();
					}
					loadingDialogDismissHandler.sendEmptyMessage(0);
					loadDateHandler.sendEmptyMessage(0);
				}
			}else if(state == 2002){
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
   * Adapter over list, whose entries are string resource ids. Each row shows the label and, if the
   * id has an entry in iconMap, its icon.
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
			// Returns the position rather than the resource id.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout tempRelativeLayout;
			// Reuses the recycled row when one is given and inflates setting_item2 only otherwise.
			if (convertView == null) {

				tempRelativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.setting_item2,
						parent, false);
			} else {
				tempRelativeLayout = (RelativeLayout) convertView;
			}

			TextView name = (TextView) tempRelativeLayout.findViewById(R.id.textView_name);
			name.setText(list.get(position));

			ImageView imageView_icon = (ImageView) tempRelativeLayout.findViewById(R.id.imageView_icon);
			// Ids without an icon entry leave the image as it was, so a recycled row can keep the
			// previous row's icon.
			if(iconMap.containsKey(list.get(position))){
				imageView_icon.setImageResource(iconMap.get(list.get(position)));	
			}
			

			return tempRelativeLayout;
		}
	}
  
  /**
   * Sends one command for the selected device. The reply arrives in onWebServiceReceive with
   * status 1, the id passed to WebService here.
   */
  private void sendCommand(String code,String parameter){
	 WebService webService = new WebService(Setting.this, 1, true, "SendCommandByAPP");
	 HashMap<String, Object> properties = new HashMap<String, Object>();
	 // SN is sent empty and Model as 0, and the device is chosen by DeviceID. "Paramter" is the
	 // key name exactly as sent.
	 properties.put("SN","");
	 properties.put("DeviceID",AppData.GetInstance(Setting.this).getSelectedDevice());
	 properties.put("CommandType",code);
	 properties.put("Model",0);
	 properties.put("Paramter",parameter);
	 webService.addWebServiceListener(Setting.this);
	 webService.SyncGet(properties);	
}
  
	/**
	 * Maps label string ids to row icons. Several labels share one drawable, for example
	 * speedset_akimg. The keys must match the ids placed in list, or those rows show no icon.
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
  
  /**
   * Holds the single active command timeout. It is cleared by the timer task itself and is read
   * from both the timer thread and the callback thread.
   */
  Timer timer;
  
  /**
   * Reloads the settings after a successful command. Exceptions are caught and printed so a failed
   * reload cannot crash the handler.
   */
  private Handler loadDateHandler = new Handler(){
		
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
	
}
