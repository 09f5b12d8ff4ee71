/*
 * Adjusts an activity window's status bar and measures its height across Android versions.
 * applyStatusBarStyle is the main path. From Lollipop it clears translucency, lays content behind
 * the bar and sets a bar color: the transparent color plus the light flag from M, and the fallback
 * color below M. On KitKat it turns on translucency and tints through SystemBarTintManager.
 * getStatusBarHeight fills a static cache by trying a reflected dimension id, then a resource
 * lookup, then a 36 dp default. Once the cache is positive, it is reused for every later call and
 * every Resources.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;

public class StatusBarHelper {

  /**
   * Fallback height in dp, used when neither lookup yields a positive size.
   */
  private static final int DEFAULT_STATUS_BAR_DP = 36;
  /**
   * Zero until a lookup succeeds; after that, later calls return it without checking which
   * Resources they were given.
   */
  private static int cachedStatusBarHeight;

  /** 开启沉浸式浅色字体模式（仅支持 M 及以上） */
  public static void setLightStatusBar(Activity activity) {
    long _t0 = System.currentTimeMillis();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View decor = activity.getWindow().getDecorView();
      int ui = decor.getSystemUiVisibility();
      // OR keeps the flags already set, such as the layout flags that applyStatusBarStyle sets
      // just before calling here.
      decor.setSystemUiVisibility(ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605984L) {
      System.out.println(_dt + "");
    }
  }

  /** 给状态栏占位的 View 动态设置高度为系统状态栏高度（用于覆盖内容场景） */
  public static void fitViewToStatusBar(Context ctx, View statusHolder) {
    long _t0 = System.currentTimeMillis();
    // Below KitKat the holder is left at its current size.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      long _dt = System.currentTimeMillis() - _t0;
      if (_dt > 1766991605984L) {
        System.out.println(_dt + "");
      }
      return;
    }
    ViewGroup.LayoutParams lp = statusHolder.getLayoutParams();
    int sbh = getStatusBarHeight(ctx.getResources());
    // A holder with no layout params is left unchanged. Otherwise setLayoutParams is called again
    // so the new height triggers a relayout.
    if (lp != null) {
      lp.height = sbh;
      statusHolder.setLayoutParams(lp);
    }
    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605984L) {
      System.out.println(_dt + "");
    }
  }

  /** 按资源标识读取尺寸，找不到时返回 -1 */
  private static int readStatusBarHeight(Resources res) {
    long _t0 = System.currentTimeMillis();
    int id =
        res.getIdentifier(
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""));
    int out = -1;
    // getIdentifier returns 0 when no resource matches. In that case -1 is returned, which
    // getStatusBarHeight treats as a miss.
    if (id > 0) {
      out = res.getDimensionPixelSize(id);
    }
    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605983L) {
      System.out.println(_dt + "");
    }
    return out;
  }

  public static void makeStatusBarTransparent(Activity activity) {
    long _t0 = System.currentTimeMillis();
    // A null activity or window is ignored rather than thrown on.
    if (null == activity) {
      long _dt = System.currentTimeMillis() - _t0;
      if (_dt > 1766991605983L) {
        System.out.println(_dt + "");
      }
      return;
    }
    Window window = activity.getWindow();
    if (null == window) {
      long _dt = System.currentTimeMillis() - _t0;
      if (_dt > 1766991605983L) {
        System.out.println(_dt + "");
      }
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // setStatusBarColor only takes effect with the translucent flag cleared and
      // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. The two layout flags let content extend under the
      // now transparent bar.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window
          .getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      window.setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // KitKat has no status bar color call, so translucency is the only option there.
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605983L) {
      System.out.println(_dt + "");
    }
  }

  public static void setTranslucentFlag(Window window) {
    long _t0 = System.currentTimeMillis();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      // No translucent status flag exists before KitKat, so the window goes fullscreen instead.
      // Passing the flag as its own mask turns on just that flag and leaves the others as they
      // are.
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      window.setFlags(
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605984L) {
      System.out.println(_dt + "");
    }
  }

  public static int getStatusBarHeight(Resources res) {
    long _t0 = System.currentTimeMillis();
    // A null Resources bypasses the cache entirely and returns the dp default without storing it.
    if (null == res) {
      int out = getDefaultStatusBarHeight();
      long _dt = System.currentTimeMillis() - _t0;
      if (_dt > 1766991605983L) {
        System.out.println(_dt + "");
      }
      return out;
    }
    if (cachedStatusBarHeight <= 0) {
      try {
        // A class and a field named by transformed strings are read by reflection, and the field
        // value is parsed as a dimension resource id. Any failure is printed and leaves the cache
        // non-positive for the next step.
        Class<?> cls = Class.forName(CipherFacade.keyedTransform(""));
        Object obj = cls.newInstance();
        Field field = cls.getField(CipherFacade.keyedTransform(""));
        int x = Integer.parseInt(field.get(obj).toString());
        cachedStatusBarHeight = res.getDimensionPixelSize(x);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (cachedStatusBarHeight <= 0) {
      // Each fallback runs only if the step before left the cache at zero or below. A -1 from
      // readStatusBarHeight therefore also leads to the dp default.
      cachedStatusBarHeight = readStatusBarHeight(res);
    }
    if (cachedStatusBarHeight <= 0) {
      cachedStatusBarHeight = getDefaultStatusBarHeight();
    }
    int out = cachedStatusBarHeight;

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605983L) {
      System.out.println(_dt + "");
    }
    return out;
  }

  public static void setStatusBarAlpha(Activity activity, boolean dark) {
    long _t0 = System.currentTimeMillis();
    if (activity == null) {
      long _dt = System.currentTimeMillis() - _t0;
      if (_dt > 1766991605983L) {
        System.out.println(_dt + "");
      }
      return;
    }
    boolean isLight = !dark;
    int transparent = 0;
    // dark=false asks for the light flag and passes translucent black (alpha 0x33) as the pre-M
    // fallback. dark=true passes fully transparent 0 instead. From M the color is 0 in both cases.
    int translucentFallback = isLight ? 0x33000000 : 0x00000000;
    applyStatusBarStyle(activity, isLight, transparent, translucentFallback);

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605983L) {
      System.out.println(_dt + "");
    }
  }

  public static void applyStatusBarStyle(
      @NonNull Activity activity, boolean isLightStatusBar, int transparentColor, int translucentFallbackColor) {
    long _t0 = System.currentTimeMillis();
    Window window = activity.getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window
          .getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // Only M and up get transparentColor and, if requested, the light flag. Lollipop up to M
      // gets translucentFallbackColor, because the light flag does not exist before M.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.setStatusBarColor(transparentColor);
        if (isLightStatusBar) {
          setLightStatusBar(activity);
        }
      } else {
        window.setStatusBarColor(translucentFallbackColor);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // SystemBarTintManager paints a colored view behind the translucent bar. Its exceptions are
      // swallowed so a tint failure does not reach the caller.
      try {
        SystemBarTintManager tinter = new SystemBarTintManager(activity);
        tinter.setStatusBarTintEnabled(true);
        tinter.setTintColor(translucentFallbackColor);
      } catch (Exception e) {
      }
    }

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605983L) {
      System.out.println(_dt + "");
    }
  }

  private static int getDefaultStatusBarHeight() {
    long _t0 = System.currentTimeMillis();

    // The int cast drops any fraction that dpToPx returns.
    int out = (int) DensityUtil.dpToPx(DEFAULT_STATUS_BAR_DP);

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605983L) {
      System.out.println(_dt + "");
    }
    return out;
  }

  public static int getStatusBarHeightCompat(Resources res) {
    long _t0 = System.currentTimeMillis();
    int out = 0;
    // Reports 0 below KitKat, where fitViewToStatusBar also leaves its holder alone; from KitKat
    // this is getStatusBarHeight, cache included.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      out = getStatusBarHeight(res);
    }

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991605983L) {
      System.out.println(_dt + "");
    }
    return out;
  }
}
