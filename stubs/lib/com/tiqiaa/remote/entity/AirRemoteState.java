// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites.
// State of an air-conditioner remote. Each part is an enum with value(); the app reads the
// temperature's toString() digits at positions 2 and 3 (names T_16 .. T_30). A new state is
// power off, auto mode, 26 degrees, no timer, auto wind, no swing.
package com.tiqiaa.remote.entity;

public class AirRemoteState {

    public enum Power {
        POWER_OFF(0), POWER_ON(1);

        private final int value;

        Power(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum Mode {
        AUTO(0), WIND(1), DRY(2), HOT(3), COOL(4);

        private final int value;

        Mode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum Temp {
        T_16(16), T_17(17), T_18(18), T_19(19), T_20(20), T_21(21), T_22(22), T_23(23),
        T_24(24), T_25(25), T_26(26), T_27(27), T_28(28), T_29(29), T_30(30);

        private final int value;

        Temp(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum Time {
        OFF(0), ON(1);

        private final int value;

        Time(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum WindAmount {
        AUTO(0), LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4);

        private final int value;

        WindAmount(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum WindDirection {
        AUTO(0), UP(1), MIDDLE(2), DOWN(3);

        private final int value;

        WindDirection(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum WindHoz {
        OFF(0), ON(1);

        private final int value;

        WindHoz(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private String remote_id;
    private Power power = Power.POWER_OFF;
    private Mode mode = Mode.AUTO;
    private Temp temp = Temp.T_26;
    private Time time = Time.OFF;
    private WindAmount wind_amount = WindAmount.AUTO;
    private WindDirection wind_direction = WindDirection.AUTO;
    private WindHoz wind_hoz = WindHoz.OFF;

    public AirRemoteState(String remoteId) {
        this.remote_id = remoteId;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public Power getPower() {
        return power;
    }

    public Mode getMode() {
        return mode;
    }

    public Temp getTemp() {
        return temp;
    }

    public Time getTime() {
        return time;
    }

    public WindAmount getWind_amount() {
        return wind_amount;
    }

    public WindDirection getWind_direction() {
        return wind_direction;
    }

    public WindHoz getWind_hoz() {
        return wind_hoz;
    }
}
