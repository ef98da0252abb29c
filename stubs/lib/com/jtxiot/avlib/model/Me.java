// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// This user in the room and the state of the local audio/video.
package com.jtxiot.avlib.model;

public class Me extends Info {

    private String id;
    private String displayName;
    private DeviceInfo device;
    private boolean audioOnly;
    private boolean audioOnlyInProgress;
    private boolean audioMuted;
    private boolean camInProgress;
    private boolean shareInProgress;
    private boolean restartIceInProgress;

    public Me(String id, String displayName, DeviceInfo device) {
        this.id = id;
        this.displayName = displayName;
        this.device = device;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public DeviceInfo getDevice() {
        return device;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public boolean isAudioOnlyInProgress() {
        return audioOnlyInProgress;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public boolean isCamInProgress() {
        return camInProgress;
    }

    public boolean isShareInProgress() {
        return shareInProgress;
    }

    public boolean isRestartIceInProgress() {
        return restartIceInProgress;
    }
}
