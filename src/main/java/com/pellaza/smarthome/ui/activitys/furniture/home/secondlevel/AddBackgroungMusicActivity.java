/*
 * Adds a background-music host to the current home and then registers its channels ("pipes") with
 * the server. Tapping search starts a 60-second countdown and calls searchBGMusicHost. That method
 * either starts a music service and posts a discovery frame over EventBus, or opens UDP clients
 * and sends a search datagram. Replies come back as String events to Evn, which checks them
 * against the chosen model's corp code and calls presenter.addDevice. onRequestSuccess then builds
 * the pipe list for that host type and calls presenter.addPipe. The isAdd flag gates every step,
 * and onDestroy tears down whatever the same port parsing started.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.AddDeviceParameterBean;
import com.pellaza.smarthome.bean.smarthome.AddHomeResultBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.MusicPipeBean;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.myview.ATProgressView;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.service.MusicOldService;
import com.pellaza.smarthome.service.MusicService;
import com.pellaza.smarthome.service.YoDaarMusicService;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**  
*  
* <p>Title:添加背景音乐 主机/p>   
* 
*/  
public class AddBackgroungMusicActivity extends BaseActivity implements IBaseView {
	@BindView(R.id.title_center)
	TextView tv_title;
	@BindView(R.id.add_backgroung_music_complete)
	TextView tv_complete;
	@BindView(R.id.device_connection_activity_room_img)
	ImageView iv_img;
	@BindView(R.id.cpb_countdown)
	ATProgressView mATProgressView;

	EquipamentCategoryPresenter presenter;
	EquipmentCategoryRightBean.Data dataRight;

	/**
	 * Holds the last UDPClient created in searchBGMusicHost; sendData(String) sends through it, so
	 * that branch must run first.
	 */
	private UDPClient client = null;
	private Timer heartTimer;
	/**
	 * Hex-encoded search request; spaces are stripped before it is sent in searchBGMusicHost.
	 */
	String data = "86 00 00 00 7B 22 64 69 72 65 63 74 22 3A 22 72 65 71 75 65 73 74 22 2C 22 73 65 6E 64 49 64 22 3A 22 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 22 2C 22 61 72 67 22 3A 7B 7D 2C 22 63 6D 64 22 3A 22 53 65 61 72 63 68 48 6F 73 74 22 2C 22 72 65 63 76 49 64 22 3A 22 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 22 2C 22 64 69 72 65 63 74 69 6F 6E 22 3A 22 72 65 71 75 65 73 74 22 7D";
	/**
	 * Created in the multi-port branch of searchBGMusicHost and acquired by each sendData(String)
	 * thread.
	 */
	WifiManager.MulticastLock lock;
	ExecutorService exec;
	/**
	 * Last type-101 search reply; onRequestSuccess hands it to getBSNewRoomList after the device
	 * is added.
	 */
	SearchHostBackBean hostBackBean;
	/**
	 * Kept from the system.info reply so addPipeYD and addPipeYDW5 can read channel names after
	 * addDevice succeeds.
	 */
	YoDaarACKBean ackBean;
	/**
	 * True while a search may add a device. Each search tap sets it; showMsg, server code "0", the
	 * first system.info ack and a successful pipe add clear it.
	 */
	boolean isAdd = true;
	/**
	 * Parsed from the old-host reply in Evn; sets how many pipes addPipeBSOld builds.
	 */
	int passageWayNum = 0;//老版主机的通道数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_backgroung_music);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The guard is needed because onResume can run again without a matching unregister, and
		// EventBus rejects a second registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		presenter = new EquipamentCategoryPresenter(this);
		// Every later step reads dataRight without a null check, so the starting Intent must carry
		// DEVICE_MODEL.
		dataRight = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
		Log.e(TAG, "添加设备主机配网: "+JsonUtil.toJsonString(dataRight));
		tv_title.setText(dataRight.getName());
		Glide.with(this)
				.load(dataRight.getGuide())
				.placeholder(R.mipmap.bbs_feel_icon)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(iv_img);

	}

	@Override
	protected void setListener() {
		super.setListener();
	}

	@OnClick({R.id.add_backgroung_music_complete, R.id.back_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_img:
				closeSelf();
				break;
			case R.id.add_backgroung_music_complete:
				logE("搜索按钮", "搜索按钮");
				mATProgressView.setVisibility(View.VISIBLE);
				// The countdown only changes the button and hides the view when it ends; it does
				// not stop services or clients.
				mATProgressView.setCountdownTime(60);

				// Reset so a new tap can add a device after an earlier mismatch or error cleared
				// the flag.
				isAdd = true;
				searchBGMusicHost();

				mATProgressView.startCountdown(new ATProgressView.OnCountDownFinishListener() {
					@Override
					public void countDownFinished() {
						tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
						mATProgressView.setVisibility(View.GONE);
					}
				});
				break;
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void Evn(String event) {
		SocketObjectBean bean = JsonUtil.parse(event, SocketObjectBean.class);
		if (bean.getType() == 101) {
			String s = bean.getData().toString();
			logE("海豚300", event);
			logE("海豚300_IP", bean.getIp());
			hostBackBean = JsonUtil.parse(s, SearchHostBackBean.class);
			// A reply is accepted only if it is a SearchHost response, names a device IP, and
			// arrives while isAdd is true.
			if (hostBackBean.getDirection().equals("response") && hostBackBean.getCmd().equals("SearchHost")&&!TextUtils.isEmpty(hostBackBean.getArg().getDeviceIp())&&isAdd) {
				if (dataRight.getCorpCode().equals(hostBackBean.getArg().getDeviceType())) {
					AddDeviceParameterBean parameterBean = new AddDeviceParameterBean();
					parameterBean.setRoomId("0");
					parameterBean.setHomeId(MyApplication.homeId);
					parameterBean.setName(dataRight.getName());
					String mac = hostBackBean.getArg().getDeviceId();
					// Keeps the last 12 characters and inserts a colon after each pair; for
					// example "0123456789ABCDEF" becomes "45:67:89:AB:CD:EF:". The next line drops
					// the trailing colon. Shorter IDs make substring throw.
					mac = mac.substring(mac.length() - 12, mac.length()).replaceAll("(.{2})", "$1:");
					parameterBean.setMacAddress("BS:" + mac.substring(0, mac.length() - 1));
					parameterBean.setModelId(dataRight.getId());
					// For BA50 the IP comes from the wrapper's packet source rather than the
					// deviceIp inside the reply.
					if (dataRight.getCorpCode().equals("BA50")){
						parameterBean.setIp(bean.getIp());
					}else{
						parameterBean.setIp(hostBackBean.getArg().getDeviceIp());
					}
					parameterBean.setImsi(hostBackBean.getArg().getDeviceId());
					parameterBean.setVersion("1.0");
					presenter.addDevice(parameterBean, this);
				}else{
					showMsg();
				}
			}
		} else if (bean.getType() == 102) {
			String data = bean.getData().toString();
			logE("receive：", data);
			// The length check protects substring(0, 4); the old-host branch further reads
			// characters up to index 10.
			if (!TextUtils.isEmpty(data)&&data.length()>4){
				if (data.substring(0, 4).equals("EFFF")&&isAdd) {
					if (dataRight.getCorpCode().equals("YDI7")||dataRight.getCorpCode().equals("YODAR_W5")) {//优达尔主机
						//心跳包
						heartBeat();
						sendData("system.info",0);
					}else {
					    // Takes the last two characters of the corp code, e.g. "BA50" gives "50",
					    // and compares them with characters 6 to 8 of the reply.
					    String tpye = dataRight.getCorpCode().substring(dataRight.getCorpCode().length() - 2, dataRight.getCorpCode().length());
						logE("添加泊声背景音乐老版主机：", data);
						logE("添加泊声背景音乐老版主机：", tpye);
						if (data.substring(6, 8).equals(tpye)) {
							AddDeviceParameterBean parameterBean = new AddDeviceParameterBean();
							parameterBean.setRoomId("0");
							parameterBean.setHomeId(MyApplication.homeId);
							parameterBean.setName(dataRight.getName());
							// Here the MAC is formatted the same way but from
							// MyApplication.homeId, which therefore needs at least 12 characters.
							String mac = MyApplication.homeId;
							mac = mac.substring(mac.length() - 12, mac.length()).replaceAll("(.{2})", "$1:");
							// Converts the hex channel count to decimal, e.g. "04" gives 4 pipes
							// in addPipeBSOld.
							passageWayNum = StringExp.hexTurnTens(data.substring(8, 10));
							parameterBean.setMacAddress("BS:" + mac.substring(0, mac.length() - 1));
							parameterBean.setImsi("BA" + MyApplication.homeId);
							parameterBean.setModelId(dataRight.getId());
							parameterBean.setIp(bean.getIp());
							parameterBean.setVersion("1.0");
							presenter.addDevice(parameterBean, this);
						} else {
							showMsg();
						}
					}
				}else if (data.substring(0,2).equals("0F")){//优达尔
					// Drops the 8-character header ("0F00" plus a 4-character length) and the
					// 2-character trailing checksum, then decodes the hex payload as UTF-8 JSON.
					// This mirrors the frame built in sendData(String, int).
					ackBean = JsonUtil.parse(StringExp.hexStrToStrByUTF(data.substring(8, data.length() -2)),YoDaarACKBean.class);
					if (!TextUtils.isEmpty(ackBean.getAck())&&isAdd&&"system.info".equals(ackBean.getAck())) {
						// Cleared on the first matching ack, so acks that follow during the
						// heartbeat cannot add the device again.
						isAdd = false;
						if (dataRight.getCorpCode().equals("YDI7")){
							// YDI7 expects device type "60", while the W5 branch compares the
							// reported type with the corp code itself.
							if ("60".equals(ackBean.getArg().getDeviceType())) {
								AddDeviceParameterBean parameterBean = new AddDeviceParameterBean();
								parameterBean.setRoomId("0");
								parameterBean.setHomeId(MyApplication.homeId);
								parameterBean.setName(dataRight.getName());
								String mac = ackBean.getArg().getUuid();
								mac = mac.substring(mac.length() - 12, mac.length()).replaceAll("(.{2})", "$1:");
								parameterBean.setMacAddress("YD:" + mac.substring(0, mac.length() - 1));
								parameterBean.setImsi("YD" + MyApplication.homeId);
								parameterBean.setModelId(dataRight.getId());
								parameterBean.setIp(bean.getIp());
								parameterBean.setVersion("1.0");
								logE("添加悠达",JsonUtil.toJsonString(ackBean.getArg()));
								presenter.addDevice(parameterBean, this);
							} else {
								showMsg();
							}
						}else if (dataRight.getCorpCode().equals("YODAR_W5")){
							if (ackBean.getArg().getDeviceType().equals(dataRight.getCorpCode())){
								AddDeviceParameterBean parameterBean = new AddDeviceParameterBean();
								parameterBean.setRoomId("0");
								parameterBean.setHomeId(MyApplication.homeId);
								parameterBean.setName(dataRight.getName());
								// The W5 MAC is used as reported, without the 12-character
								// formatting.
								parameterBean.setMacAddress("YD:" +ackBean.getArg().getMac());
								parameterBean.setImsi("YD" + MyApplication.homeId);
								parameterBean.setModelId(dataRight.getId());
								parameterBean.setIp(bean.getIp());
								parameterBean.setVersion("1.0");
								logE("添加悠达W5",JsonUtil.toJsonString(ackBean.getArg()));
								presenter.addDevice(parameterBean, this);
							}else{
								showMsg();
							}
						}
					}
				}
			}

		}

	}

	/**
	 * Each call replaces the previous Timer with one that posts "CF00CF" as type 100 right away
	 * and then every 5000 ms.
	 */
	public void heartBeat(){
			/**
			 * 立即开始，每隔5秒发送一次心跳包
			 */
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					SocketObjectBean bean = new SocketObjectBean();
					bean.setData("CF00CF");
					// Type 100 marks an outgoing frame; Evn in this class also receives this
					// String but ignores type 100.
					bean.setType(100);
					EventBus.getDefault().post(JsonUtil.toJsonString(bean));
				}
			};
			if (heartTimer != null) {
				heartTimer.cancel();
			}
			heartTimer = new Timer();
			heartTimer.schedule(task, 0, 5000);
	}

	@Override
	public void onRequestSuccess(String url, String result) {
		// Dispatches on the request URL: the device-add reply leads to pipe registration, and the
		// pipe-add reply finishes the flow.
		switch (url) {
			case "http://iot-server.example/action/device/add":
				AddHomeResultBean addHomeResultBean = JsonUtil.parse(result, AddHomeResultBean.class);
				logE("添加背景音乐", result);
				if(addHomeResultBean.getCode().equals("1")){
					if (dataRight.getCorpCode().equals("YDI7")){
						// Pipes are registered against the MAC in the first element of the
						// server's returned data.
						addPipeYD(addHomeResultBean.getData().get(0).getMac());
					}else if(dataRight.getCorpCode().equals("YODAR_W5")){
						addPipeYDW5(addHomeResultBean.getData().get(0).getMac());
					}else{
						// A port list containing "T" selects the host that reports its own rooms
						// over TCP; otherwise passageWayNum numbered pipes are built.
						if (dataRight.getPort().indexOf("T")!=-1){
							getBSNewRoomList(addHomeResultBean.getData().get(0).getMac(),hostBackBean,addHomeResultBean.getData().get(0).getIp());
						}else{
							addPipeBSOld(addHomeResultBean.getData().get(0).getMac());
						}
					}
				}else if (addHomeResultBean.getCode().equals("0")) {
					mATProgressView.setVisibility(View.GONE);
					isAdd = false;
					showToast("服务器错误联系管理员");
				} else if (addHomeResultBean.getCode().equals("2")) {
					// On code "2" isAdd stays true and the countdown keeps running.
					showToast("设备已注册！");
				}
				break;
			case "http://iot-server.example/action/music/pipe/add":
				AddHomeResultBean addHomeResult = JsonUtil.parse(result, AddHomeResultBean.class);
				logE("添加背景音乐", result);
				// Code "1" is the only outcome that closes the screen; "0" and "2" just show a
				// dialog.
				if (addHomeResult.getCode().equals("0")) {
					showMsgDialog("服务器错误，请联系管理员！");
				} else if (addHomeResult.getCode().equals("1")) {
					showToast("添加成功");
					mATProgressView.setVisibility(View.GONE);
					isAdd = false;
					closeSelf();
				} else if (addHomeResult.getCode().equals("2")) {
					showMsgDialog("参数错误！");
				}
				break;
		}
	}


	/**
	 * description: 请求失败回调方法
	 *
	 * @param message 错误信息
	 */

	@Override
	public void onRequestError(String message) {

	}

	public void searchBGMusicHost() {
		// Port lists may use an ASCII or a full-width comma; for example "U6000,T7000" gives two
		// entries, and a single entry takes the service path.
		String[] split;
		if (dataRight.getPort().indexOf(",") != -1) {
			split = dataRight.getPort().split(",");
		} else {
			split = dataRight.getPort().split("，");
		}
		if (split.length == 1) {
			if (dataRight.getCorpCode().equals("YDI7")||dataRight.getCorpCode().equals("YODAR_W5")) {
				// Starts the service only if it is not already running; from API 26 a background
				// start must go through startForegroundService.
				if (!isServiceRunning(this, "YoDaarMusicService")) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						startForegroundService(new Intent(this, YoDaarMusicService.class));
					} else {
						startService(new Intent(this, YoDaarMusicService.class));
					}
				}
				// Posts the discovery frame as an outgoing type-100 event after the service is
				// started.
				SocketObjectBean bean = new SocketObjectBean();
				bean.setData("CE00CE");
				bean.setType(100);
				EventBus.getDefault().post(JsonUtil.toJsonString(bean));
			}else{
				if (!isServiceRunning(this, "MusicOldService")) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						startForegroundService(new Intent(this, MusicOldService.class));
					} else {
						startService(new Intent(this, MusicOldService.class));
					}
				}
			}
		} else {
			WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			lock = manager.createMulticastLock("test wifis");
			exec = Executors.newCachedThreadPool();
			for (int i = 0; i < split.length; i++) {
				// Each entry containing "U" gets its own UDPClient, e.g. "U6000" listens with port
				// 6000. A non-numeric remainder makes parseInt throw NumberFormatException.
				if (split[i].indexOf("U") != -1) {
					client = new UDPClient(getIP(this), Integer.parseInt(split[i].replace("U", "")));
					exec.execute(client);
				}
			}
			// Sends only when splitting on the ASCII comma gives more than one part, so lists
			// written with full-width commas skip this send.
			if (dataRight.getPort().split(",").length != 1) {
				sendData(data.replace(" ", ""));
			}
		}

	}

	/**
	 * Shared handler for a model mismatch: it hides the countdown and clears isAdd so later
	 * replies are ignored.
	 */
	public void showMsg(){
		mATProgressView.setVisibility(View.GONE);
		isAdd = false;
		showToast("设备类型选择错误！");
	}

	/**
	 * Builds two pipes, "00" and "01", named from the stored system.info reply.
	 */
	public void addPipeYD(String mac){
		List<MusicPipeBean> musicPipeBeans = new ArrayList<>();
		MusicPipeBean musicPipeBean = new MusicPipeBean();
		musicPipeBean.setPno("00");
		musicPipeBean.setName(ackBean.getArg().getI7name1());
		musicPipeBeans.add(musicPipeBean);
		MusicPipeBean musicPipeBean1 = new MusicPipeBean();
		musicPipeBean1.setPno("01");
		musicPipeBean1.setName(ackBean.getArg().getI7name2());
		musicPipeBeans.add(musicPipeBean1);
		presenter.addPipe(mac, JsonUtil.toJsonString(musicPipeBeans), AddBackgroungMusicActivity.this);
	}
	public void addPipeYDW5(String mac){
		List<MusicPipeBean> musicPipeBeans = new ArrayList<>();
		MusicPipeBean musicPipeBean = new MusicPipeBean();
		musicPipeBean.setPno("00");
		musicPipeBean.setName(ackBean.getArg().getName());
		musicPipeBeans.add(musicPipeBean);
		logE("添加通道信息",JsonUtil.toJsonString(musicPipeBeans));
		presenter.addPipe(mac, JsonUtil.toJsonString(musicPipeBeans), AddBackgroungMusicActivity.this);
	}
	/**
	 * Pipe numbers are "0" plus the index, so i = 3 gives "03" but i = 10 gives "010"; a
	 * passageWayNum of 0 sends an empty list.
	 */
	public void addPipeBSOld(String mac){
		List<MusicPipeBean> list = new ArrayList<>();
		for (int i = 0; i < passageWayNum ; i++) {
			MusicPipeBean musicPipeBean = new MusicPipeBean();
			musicPipeBean.setPno("0"+i);
			musicPipeBean.setName("通道" + i);
			list.add(musicPipeBean);
		}
		presenter.addPipe(mac, JsonUtil.toJsonString(list), AddBackgroungMusicActivity.this);
	}

	public void sendData(final String datas) {
		// The send runs off the main thread because Android forbids network I/O there
		// (NetworkOnMainThreadException).
		new Thread() {
			@Override
			public void run() {
				super.run();
				lock.acquire();
				client.send(datas);
			}
		}.start();
	}

	/**
	 * Frame layout: "0F00", a 4-character length, the hex of the JSON, and an XOR checksum; Evn
	 * unpacks replies with the same layout.
	 */
	public void sendData(final String call, int deviceAd) {
		YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
		yoDaarCallBean.setCall(call);
		yoDaarCallBean.setArg(yoDaarCallBean.new Arg());
		String[] key = new String[]{ "begin", "size", "source", "total","mode", "time", "volume"};
		String send =  StringExp.str2HexStr(JsonUtil.toJsonString(key,yoDaarCallBean)).replaceAll(" ", "");
		// The length passed on is the JSON character count plus 5, e.g. 20 gives 25, before
		// conversion and four-digit padding.
		String dataLength = StringExp.tenTurnHex(JsonUtil.toJsonString(key, yoDaarCallBean).length()+5);//未拼接校验和
		send = "0F00" + StringExp.addZeroForNum(dataLength, 4) + send;
		// The checksum covers the whole frame built so far and is appended last, which is why Evn
		// strips two trailing characters.
		send = send + StringExp.checkXor(send);
		logE("优达发送数据", send);
		SocketObjectBean bean = new SocketObjectBean();
		bean.setData(send);
		bean.setType(100);
		EventBus.getDefault().post(JsonUtil.toJsonString(bean));
	}

	/**
	 * 获取泊声房间列表
	 *
	 */
	public void getBSNewRoomList(String mac,SearchHostBackBean searchHost,String ip) {
		// Nothing is sent unless the search reply carried a device IP.
		if (!TextUtils.isEmpty(searchHost.getArg().getDeviceIp())) {
			// Connects on TCP port 20090 to the IP returned by the server's add response.
			SocketClient socketClient = SocketClient.getInstance(ip, 20090);
			HTSendDataBean deviceKaiguan = new HTSendDataBean();
			deviceKaiguan.setCmd("GetHostRoomList");
			deviceKaiguan.setDirect("request");
			deviceKaiguan.setSendId(searchHost.getArg().getDeviceId());
			HTSendDataBean.Arg Arg = deviceKaiguan.new Arg();
			Arg.setHostId(searchHost.getArg().getDeviceId());
			deviceKaiguan.setArg(Arg);
			deviceKaiguan.setRecvId(searchHost.getArg().getDeviceId());
			deviceKaiguan.setDirection("request");
			logE("搜索房间发送命令JsonUtil：", JsonUtil.toJsonString(deviceKaiguan));
			String StringHex = StringExp.str2HexStr(JsonUtil.toJsonString(deviceKaiguan));
			// The JSON length, converted and padded to 8 characters by addZeroRight, goes in front
			// of the hex payload.
			String zeroRight = StringExp.addZeroRight(StringExp.tenTurnHex(JsonUtil.toJsonString(deviceKaiguan).length()), 8);
			String s = zeroRight + StringHex.replace(" ", "");
			byte[] bytes = DigitalTrans.hexString2Bytes(s);
			logE("搜索房间发送命令：", s);
			socketClient.connect(bytes, new OnGetObjectListener<String>() {
				@Override
				public void getData(String data) {
					// On failure the listener receives that literal message instead of data.
					if (data.equals("连接失败")) {
						showToast(data);
					} else {
						logE("获取的数据", "长度" + data.substring(4, data.length()).length());
						// A reply starting with "{" is parsed as JSON directly; otherwise its
						// first 4 characters are dropped as a prefix.
						if (data.substring(0, 1).equals("{")) {
							HostRoomList hostRoomList = JsonUtil.parse(data, HostRoomList.class);
							addPipe(mac, hostRoomList.getArg().getRoomList());
						} else {
							logE("获取的数据", "长度" + data.substring(4, data.length()).length());
							HostRoomList hostRoomList = JsonUtil.parse(data.substring(4, data.length()), HostRoomList.class);
							addPipe(mac, hostRoomList.getArg().getRoomList());
						}
					}
				}
			});
		}
	}
	/**
	 * Creates one pipe per room, using the room ID as the pipe number and the room name as its
	 * name.
	 */
	public void addPipe(String mac,List<HostRoomList.Arg.RoomList> roomLists){
		List<MusicPipeBean> list = new ArrayList<>();
		for (int j =0; j<roomLists.size();j++){
			MusicPipeBean musicPipeBean = new MusicPipeBean();
			musicPipeBean.setPno(roomLists.get(j).getRoomId());
			musicPipeBean.setName(roomLists.get(j).getRoomName());
			list.add(musicPipeBean);
		}
		logE("泊声新版通道添加", JsonUtil.toJsonString(list));
		presenter.addPipe(mac, JsonUtil.toJsonString(list), AddBackgroungMusicActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Timer thread so heartbeat frames are no longer posted after the screen is
		// gone.
		if (heartTimer != null) {
			heartTimer.cancel();
		}
		// Repeats the port parsing from searchBGMusicHost so teardown matches what was started.
		String[] split;
		if (dataRight.getPort().indexOf(",") != -1) {
			split = dataRight.getPort().split(",");
		} else {
			split = dataRight.getPort().split("，");
		}
		if (split.length == 1) {
			if (dataRight.getCorpCode().equals("YDI7")||dataRight.getCorpCode().equals("YODAR_W5")) {
				if (!isServiceRunning(this, "YoDaarMusicService")) {
					stopService(new Intent(this, YoDaarMusicService.class));
				}
			}else{
				if (!isServiceRunning(this, "MusicOldService")) {
					stopService(new Intent(this, MusicOldService.class));
				}
			}
		}else{
			if (client != null) {
				// Only the client in the field is told to stop; the executor keeps no other
				// reference here.
				client.setUdpLife(false);
			}
			stopService(new Intent(this, MusicService.class));
		}
	}
}
