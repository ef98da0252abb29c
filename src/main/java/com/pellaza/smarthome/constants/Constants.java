/*
 * Gathers app-wide names and values in one class: string keys for stored settings and passed
 * parameters, small int codes for messages, learn modes and scene steps, and fixed prompt texts
 * shown to users. Beside them sit non-final static fields (the device, scene, room, remote and
 * rights lists, a switch flag and a response string) that any class in the process can read,
 * change or replace. The final fields are compile-time constants, so their values are copied into
 * calling classes when those classes compile.
 */
package com.pellaza.smarthome.constants;

import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

import java.util.ArrayList;
import java.util.List;

public class Constants {


    /**
     * The stored value "ROLE" is also the value of SONG_IOOP, so a lookup through either field
     * reaches the same entry.
     */
    public final static String ROLE = "ROLE";// 身份
    public final static String PASS_AGEWAY = "PASS_AGEWAY";


    public final static String Infrared = "Infrared";// 红外灯亮度温度状态


    public final static String OPERATION_SORT = "OPERATION_SORT";

    /**
     * 是否第一次显示隐私条款界面
     */
    public final static String Is_Firist_Show_Privacy_Agreement = "Is_Firist_Show_privacy_agreement";

    /**
     * Not final: a runtime flag that starts false and is shared by every class that reads
     * Constants.
     */
    public static boolean IS_SWITCH_FIRST = false;

    /**
     * Starts as an empty list, not null; since the field is not final, callers may swap in a new
     * list, and code still holding the old reference will not see that swap.
     */
    public static List<SmartHomeBean.Device> deviceList = new ArrayList<>();// 设备列表


    /**
     * Follows the same rule as deviceList: empty at start, mutable, and replaceable by any caller.
     */
    public static List<SmartHomeBean.Scene> sceneList = new ArrayList<>();// 场景
    public static List<SmartHomeBean.Room> roomList = new ArrayList<>();// 房间
    public static List<SmartHomeBean.Remote> remoteList = new ArrayList<>();// 我的遥控器


    /**
     * Rights data kept as a process-wide list of the nested Data type, empty until some caller
     * fills or replaces it.
     */
    public static List<EquipmentCategoryRightBean.Data> dataRights = new ArrayList<>();


    /**
     * 与别人共享的KEY
     **/
    public final static String SHARE_TYPE = "SHARE_TYPE";


    public final static String ADD_UPDATE_SCENE = "ADD_UPDATE_SCENE";


    /**
     * Mutable static text, not a key: it starts non-null and holds whatever string a caller last
     * stored.
     */
    public static String response = "";


    /**
     * The key string is lower case and differs from the field name, so code must use the field
     * rather than retype the name.
     */
    public final static String DEVICE_NAME = "device_name";

    public final static String BRAND = "BRAND";

    public final static String SHOP_ITEM = "SHOP_ITEM";//推荐列表
    public final static String ITEM_NUM = "ITEM_NUM";//推荐列表的数量
    public final static String IS_FIRST_LOGIN = "IS_FIRST_LOGIN";//是否第一次登录
    public final static String LOGIN_RESULT = "LOGIN_RESULT";
    public final static String ISADDSCENE = "ISADDSCENE";//添加情景模式 开关

    public final static String VERSION = "1.0";
    public final static String TOAST = "toast";
    /**
     * Five distinct message codes, 1 to 5; 1 here also equals SMART_RESULT and KEY_SENSING, so
     * mixing these groups in one switch would give a duplicate case label, which Java rejects at
     * compile time.
     */
    public final static int MESSAGE_STATE_CHANGE = 1;
    public final static int MESSAGE_READ = 2;
    public final static int MESSAGE_WRITE = 3;
    public final static int MESSAGE_DEVICE_NAME = 4;
    public final static int MESSAGE_TOAST = 5;
    public final static String USER_ID = "USER_ID";
    public final static String COOKIE = "COOKIE";
    public final static String PWD = "PWD";
    public final static String PHONE = "PHONE";
    public final static String REMOTE = "REMOTE";
    public final static String LOGIN_RESULT_TOKEN = "LOGIN_RESULT_TOKEN";


    public final static String HOME_NAME = "HOME_NAME";
    public final static String HOME_STREET = "HOME_STREET";//城市名
    public final static String UPDATE_TIME = "UPDATE_TIME";
    public final static String Categories_Items = "Categories_Items";
    public final static String ROOM_DEVICE_DETAILS = "ROOM_DEVICE_DETAILS";
    public final static String DEVICE_CONTROL = "DEVICE_CONTROL";//设备控制情景传参


    public final static String DEVICE_CONTROL_LIST = "DEVICE_CONTROL_LIST";// 设备列表传参
    public final static String TIMING_TYPE = "TIMING_TYPE";

    public final static String SCENE_TYPE = "SCENE_TYPE";
    public final static String SCENE = "SCENE";
    public final static String DEVICE_TYPE = "DEVICE_TYPE";
    public final static String add_device_type = "add_device_type";
    public final static String DEVICE_MODEL = "DEVICE_MODEL";
    public final static String DEVICE_LOG = "DEVICE_LOG";


    public final static String IMG_URL = "IMG_URL";
    public final static String IMG_ID = "IMG_ID";
    public final static String SCENE_VOICE = "SCENE_VOICE";
    public final static String SCENE_VIBRATION = "SCENE_VIBRATION";
    public final static String VIBRATION = "VIBRATION";
    public final static String VOICE = "VOICE";
    public final static String VOICE_TYPE = "VOICE_TYPE";

    public final static String LOGIN_NUM = "LOGIN_NUM";
    public final static String position = "position";
    public final static String REMOTE_KEY_TYPE = "REMOTE_KEY_TYPE";
    public final static String RF_KEY = "RF_KEY";
    public final static String RF_KEY_INFO = "RF_KEY_INFO";
    public final static String IDS = "IDS";
    public final static String sunBegin = "sunBegin";
    public final static String sunEnd = "sunEnd";

    /**
     * Unlike most keys here, the value is not the field name, so comparisons must go through this
     * field.
     */
    public final static String BG_MUSIC = "YODAR_W5";
    public final static String DEVICE_SDID = "DEVICE_SDID";

    public final static String REMOTE_TYPE = "REMOTE_TYPE";


    public final static String BLUE_MSG = "BLUE_MSG";


    public final static String ROOM_LIST_MUSIC = "ROOM_LIST_MUSIC";


    /**
     * Holds "ROLE", the same string as ROLE, not its own name.
     */
    public final static String SONG_IOOP = "ROLE";


    /**
     * Holds the same text as Share_Msg; editing one leaves the other unchanged.
     */
    public final static String Music_Way_PlayInfo = "暂无家庭成员，请先添加家人!";

    public final static String SINGER = "SINGER";


    public final static String NotificationMessage = "NotificationMessage";


    public static final String Add_Scene_Data = "Add_Scene_Data";


    /**
     * The value is "remote_id", lower case with an underscore, unlike REMOTE_INFO and similar keys
     * whose value repeats the field name.
     */
    public final static String REMOTEID = "remote_id";

    public final static String HOMES = "HOMES";
    public static final String HOSTID = "HOSTID";
    public static final String HOSTMAC = "HOSTMAC";
    public static final String HOME_ID = "HOME_ID";
    public static final String HOME = "HOME";
    public static final String REMOTE_INFO = "REMOTE_INFO";
    public static final String ROOM_LIST = "ROOM_LIST";

    public static final String OUTDOOR_TEMP = "OUTDOOR_TEMP";
    public static final String SENSOR_TEMP = "SENSOR_TEMP";
    public static final String SENSOR_HUMI = "SENSOR_HUMI";


    public static final int SMART_RESULT = 1;// 一键配置


    /**
     * 遥控器采集类型
     **/
    public static final int REMOTE_LEARN = 2;
    /**
     * SMART_RESULT, REMOTE_LEARN, SENSING_LEARN and INFRARED_LEARN take 1, 2, 3 and 8; 2 and 3
     * also belong to ADD_SCENE_TIME and ADD_SCENE_DEVICE, so a receiver must know which group a
     * code comes from.
     */
    public static final int SENSING_LEARN = 3;

    /**
     * 遥控器采集类型
     **/
    public static final int KEY_REMOTE = 0;
    /**
     * KEY_REMOTE and KEY_SENSING are 0 and 1, a separate pair from the learn codes above even
     * though they share the same doc comment.
     */
    public static final int KEY_SENSING = 1;

    /**
     * 操作类型
     **/
    public static final int ADD_SCENE_DEVICE = 3;
    /**
     * ADD_SCENE_OTHER is 4, the same as ADD_THEN_SCENE_TIME.
     */
    public static final int ADD_SCENE_OTHER = 4;

    public static final String ADD_SCENE_DEVICE_TYPE = "ADD_SCENE_DEVICE_TYPE";
    public static final String ADD_SCENE_TYPE = "ADD_SCENE_TYPE";

    /**
     * 场景的选择
     **/
    public static final int ADD_SCENE_TIME = 2;
    public static final int ADD_THEN_SCENE_TIME = 4;
    /**
     * 5 is also FAMILY, and CYCLE and TIMING are both 6, so the two members of each pair cannot be
     * told apart by value.
     */
    public static final int ADD_THEN_SCENE_DEVICE = 5;

    public static final int CYCLE = 6;// 重复

    public static final int SCENE_IMG = 7;// 图片

    public static final int TIMING = 6;// 场景定时
    public static final int FAMILY = 5;
    public static final int INFRARED_LEARN = 8;// 红外


    public static final String sendId = "BA400001991020002673";


    public final static String PublicMsg = "服务器异常请联系管理员!";
    public final static String PermissionPrompt = "您无操作权限!";


    public final static String Share_Msg = "暂无家庭成员，请先添加家人!";
    public final static String Window_Curtains = "电机行程有误，请先在设置界面校对行程!";

    public final static String Automatic_Family_Switching = "automatic_family_switching";

    /**
     * 请求标签: given to a presenter instead of the URL and handed back to onRequestSuccess.
     */
    public final static String TAG_FIND_MY_FAMILY = "TAG_FIND_MY_FAMILY";
    /**
     * Each tag's value repeats its field name, so all six tags differ and a callback can tell
     * requests apart with equals.
     */
    public final static String TAG_CONTROL = "TAG_CONTROL";
    public final static String TAG_FIND_SMART = "TAG_FIND_SMART";
    public final static String TAG_GET_DEVICE_STATE = "TAG_GET_DEVICE_STATE";
    public final static String TAG_DEVICE_LOG = "TAG_DEVICE_LOG";
    public final static String TAG_NORMAL_USE_SCENES = "TAG_NORMAL_USE_SCENES";

}
