package com.calverex.smart.device.restart;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int alarm_selected = 2131230864;

    public static final int alarm_un_selected = 2131230865;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_bar_layout = 2131361903;

    public static final int action_menu_save = 2131361952;

    public static final int iv_choose = 2131364391;

    public static final int np_hour = 2131366001;

    public static final int np_meridiem = 2131366002;

    public static final int np_minute = 2131366003;

    public static final int rlImmediatelyRestart = 2131366465;

    public static final int rlNp = 2131366467;

    public static final int rlTimerRestart = 2131366475;

    public static final int rlTimerSwitch = 2131366476;

    public static final int rv_choose_clock_day = 2131367051;

    public static final int timer_switch = 2131367786;

    public static final int tvRemark = 2131367908;

    public static final int tvTimerSelectTitle = 2131367940;

    public static final int tv_switch_timer = 2131370277;

    public static final int tv_weekday = 2131370454;

    public static final int v_line_down = 2131370607;

    public static final int v_line_up = 2131370608;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_device_restart = 2131558536;

    public static final int activity_device_timer_restart = 2131558537;

    public static final int activity_timer_remark = 2131558608;

    public static final int panel_list_choose_clock_day = 2131560206;

    private layout() {
    }
  }

  public static final class menu {
    public static final int panel_toolbar_top_add_alarm = 2131623951;

    private menu() {
    }
  }

  public static final class string {
    public static final int remote_reboot = 2131957398;

    public static final int remote_reboot_device_offline = 2131957399;

    public static final int remote_reboot_immediately = 2131957400;

    public static final int remote_reboot_immediately_failure = 2131957401;

    public static final int remote_reboot_immediately_ongoing = 2131957402;

    public static final int remote_reboot_immediately_success = 2131957403;

    public static final int remote_reboot_immediately_tip = 2131957404;

    public static final int remote_reboot_repeat_default_once = 2131957405;

    public static final int remote_reboot_request_timeout = 2131957406;

    public static final int remote_reboot_timer = 2131957407;

    public static final int remote_reboot_timer_close = 2131957408;

    public static final int remote_reboot_timer_empty = 2131957409;

    public static final int remote_reboot_timer_exec_time = 2131957410;

    public static final int remote_reboot_timer_failure = 2131957411;

    public static final int remote_reboot_timer_success = 2131957412;

    private string() {
    }
  }
}
