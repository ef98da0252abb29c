/*
 * Holds everything the app knows about one home from a single reply: lists of devices, rooms,
 * scenes and remotes, plus a String status code. Rooms, devices and scenes each carry position and
 * show, which the app sets for list order and selection. Room.deviceList and Device.roomName are
 * local fields that stay null until filled. Scene.Condition and Scene.Then each hold a whole
 * Device, so serializing a scene also serializes its devices. That is why Device, Room, Scene and
 * both nested scene classes are Serializable, while Remote is not.
 */
package com.pellaza.smarthome.bean.smarthome;

import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.music.PipeResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * The home snapshot of /action/home/data: devices, rooms, scenes and IR remotes.
 */
public class SmartHomeBean {

    /**
     * The list fields have no initializer, so each stays null until filled and a reader must check
     * for null, not just for an empty list.
     */
    private String code;
    private List<Device> device;
    private List<Room> room;
    private List<Scene> scene;
    private List<Remote> remote;

    public String getCode() {
        return code;
    }

    public List<Device> getDevice() {
        return device;
    }

    public List<Room> getRoom() {
        return room;
    }

    public List<Scene> getScene() {
        return scene;
    }

    public List<Remote> getRemote() {
        return remote;
    }

    /**
     * Device is Serializable and holds pipe, a List of PipeResultBean.Data. Serializing a device
     * that has pipes works only if that class is Serializable too.
     */
    public static class Device implements Serializable {

        /**
         * id is the device's own key. ids has a setter but no getter, so the source id of a copy
         * is only written here and is never read through this class.
         */
        private String id;
        /**
         * Id of the device a local copy was made from.
         */
        private String ids;
        private String name;
        private String homeId;
        private String roomId;
        /**
         * Local: name of the room.
         */
        private String roomName;
        private String modelId;
        private String macAddress;
        /**
         * macAddress, subId, ip, modelId and homeId have no setters, so they keep the values they
         * were built with.
         */
        private String subId;
        private String ip;
        /**
         * Channel(s) of the device, e.g. "1" or "1,2".
         */
        private String point;
        /**
         * status through status3 are four separate strings, all with setters, so a device can keep
         * up to four states. Nothing here ties any of them to a channel listed in point.
         */
        private String status;
        private String status1;
        private String status2;
        private String status3;
        /**
         * Online state.
         */
        private boolean active;
        /**
         * Voice phrases joined with "&".
         */
        private String word;
        /**
         * type is an int while type1 and type2 are Strings. All three have setters, so a local
         * copy can be given a different type.
         */
        private int type;
        private String type1;
        /**
         * Category code of the model, e.g. "0401" for the host.
         */
        private String type2;
        private String image;
        private String icon;
        /**
         * icon2 has only a getter and guide has only a setter, so guide is written but never read
         * back through this class.
         */
        private String icon2;
        private String guide;
        private String scenes;
        private String orders;
        private String corpCode;
        private String corpName;
        private String port;
        /**
         * The field is productKey here but productkey in Condition and MasterControlData. The
         * differing names mean a value has to be copied across by explicit setter calls.
         */
        private String productKey;
        /**
         * Music channels of a background-music host.
         */
        private List<PipeResultBean.Data> pipe;
        /**
         * The int and boolean fields default to 0 and false, so a new device sits at position 0,
         * is not shown and has 0 operations until these are set.
         */
        private int position;
        private boolean show;
        private int operationsNumber;
        /**
         * sortId can be set but is never read through this class.
         */
        private String sortId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHomeId() {
            return homeId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getModelId() {
            return modelId;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getSubId() {
            return subId;
        }

        public String getIp() {
            return ip;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus1() {
            return status1;
        }

        public void setStatus1(String status1) {
            this.status1 = status1;
        }

        public String getStatus2() {
            return status2;
        }

        public void setStatus2(String status2) {
            this.status2 = status2;
        }

        public String getStatus3() {
            return status3;
        }

        public void setStatus3(String status3) {
            this.status3 = status3;
        }

        public boolean getActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getWord() {
            return word;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getType2() {
            return type2;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public String getScenes() {
            return scenes;
        }

        public void setScenes(String scenes) {
            this.scenes = scenes;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getCorpCode() {
            return corpCode;
        }

        public void setCorpCode(String corpCode) {
            this.corpCode = corpCode;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public List<PipeResultBean.Data> getPipe() {
            return pipe;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getOperationsNumber() {
            return operationsNumber;
        }

        public void setOperationsNumber(int operationsNumber) {
            this.operationsNumber = operationsNumber;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }
    }

    /**
     * Room holds a list of Device, so serializing a room serializes all its devices. The list is
     * set only by setDeviceList and is null until then.
     */
    public static class Room implements Serializable {

        private String id;
        private String name;
        /**
         * homeId has no setter, unlike id and name, so a room keeps the home it was built with.
         */
        private String homeId;
        /**
         * Local: background picture (RoomImg).
         */
        private String imgUrl;
        /**
         * Local: the devices of the room.
         */
        private List<Device> deviceList;
        private int position;
        private boolean show;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHomeId() {
            return homeId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<Device> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<Device> deviceList) {
            this.deviceList = deviceList;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * Scene is Serializable and carries its conditions and actions, so one serialization writes
     * the whole scene, including any devices those hold.
     */
    public static class Scene implements Serializable {

        private String id;
        private String name;
        private String img;
        private String word;
        private int type;
        /**
         * 0 for a manual scene, otherwise the repeat days of an automatic one.
         */
        private int frequency;
        /**
         * startTime and endTime are plain strings with no format check, so any text is stored as
         * given.
         */
        private String startTime;
        private String endTime;
        /**
         * 1 when a notification is pushed on run.
         */
        private int push;
        /**
         * cmd is a separate string alongside the condition and then lists; nothing here keeps it
         * in step with them.
         */
        private String cmd;
        /**
         * Both lists are null until set, so readers must check for null as well as for an empty
         * list.
         */
        private List<Condition> condition;
        private List<Then> then;
        private int position;
        private boolean show;
        /**
         * sortId is write-only here, as on Device.
         */
        private String sortId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getWord() {
            return word;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPush() {
            return push;
        }

        public void setPush(int push) {
            this.push = push;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public List<Condition> getCondition() {
            return condition;
        }

        public void setCondition(List<Condition> condition) {
            this.condition = condition;
        }

        public List<Then> getThen() {
            return then;
        }

        public void setThen(List<Then> then) {
            this.then = then;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        /**
         * A trigger of an automatic scene.
         */
        public static class Condition implements Serializable {

            private String id;
            /**
             * type, point and commtype are ints and read 0 when unset. Only type has a getter, so
             * point, productkey and commtype are written but never read back through this class.
             */
            private int type;
            private String mac;
            private String data;
            private int point;
            private String productkey;
            private int commtype;
            /**
             * device holds a whole Device, so a serialized condition carries that device's full
             * state, including its status fields and pipes.
             */
            private Device device;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setProductkey(String productkey) {
                this.productkey = productkey;
            }

            public void setCommtype(int commtype) {
                this.commtype = commtype;
            }

            public Device getDevice() {
                return device;
            }

            public void setDevice(Device device) {
                this.device = device;
            }
        }

        /**
         * An action of a scene: the same fields as a condition plus a name.
         */
        public static class Then extends Condition {

            /**
             * Then adds only name. Since it extends Condition, a Then can be used anywhere a
             * Condition is expected, and SceneItemBean extends it unchanged.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * An IR remote of the home. It is the same record as InfraredBean.Data: the control screens get
     * it by a JSON round trip, so bid, model, homeId and keys are kept here for that copy.
     */
    public static class Remote {

        /**
         * Only id, name, roomId and type have getters; bid, model, homeId and keys have none, so
         * they are never read through this class.
         */
        private String id;
        private String name;
        private String roomId;
        /**
         * 1 TV, 2 air conditioner, 3 fan, 4 projector, 5 set-top box, 6 DVD, 7 camera, 8 light, 9 sound, 10 box.
         */
        private int type;
        /**
         * bid is a long, so a value beyond int range still fits.
         */
        private long bid;
        private String model;
        private String homeId;
        /**
         * keys holds InfraredBean.Data.Key items. Remote is not Serializable, so unlike the other
         * nested classes it cannot be put in a Bundle as a Serializable.
         */
        private List<InfraredBean.Data.Key> keys;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getType() {
            return type;
        }
    }
}
