package com.quaralia.vlcremoteserver;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int white = 0x7f0502e6;
  }

  public static final class drawable {
    private drawable() {}

    public static int baseline_arrow_back_24 = 0x7f07007c;

    public static int baseline_arrow_downward_24 = 0x7f07007d;

    public static int baseline_arrow_upward_24 = 0x7f07007e;

    public static int ic_connect = 0x7f07008f;

    public static int ic_ip_background = 0x7f070090;

    public static int ic_launcher_background = 0x7f070092;

    public static int ic_launcher_foreground = 0x7f070093;
  }

  public static final class id {
    private id() {}

    public static int btConnect = 0x7f080062;

    public static int btDown = 0x7f080063;

    public static int btLeft = 0x7f080064;

    public static int btRight = 0x7f080065;

    public static int btSpace = 0x7f080066;

    public static int btUp = 0x7f080067;

    public static int cvMousePad = 0x7f08008f;

    public static int ivBackground = 0x7f0800e9;

    public static int main = 0x7f0800f7;

    public static int rvIpList = 0x7f080175;

    public static int tvIpAddress = 0x7f0801e1;
  }

  public static final class layout {
    private layout() {}

    public static int activity_controller = 0x7f0b001c;

    public static int activity_main = 0x7f0b001d;

    public static int row_ip_address = 0x7f0b0067;

    public static int test = 0x7f0b006c;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_background = 0x7f0d0001;

    public static int ic_launcher_foreground = 0x7f0d0002;

    public static int ic_launcher_round = 0x7f0d0003;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0f001c;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_VlcRemoteServer = 0x7f100078;

    public static int Theme_VlcRemoteServer = 0x7f100272;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;
  }
}
