/*
 * Supplies shared EGL setup for two view types: a config chooser and a window surface factory for
 * GLSurfaceView, and a matching pair for GLTextureView. Each is held in a static field and
 * installed by applyGLSurfaceConfig or applyGLTextureConfig. Choosing a config first logs which
 * color-space extensions the display reports, then asks eglChooseConfig for one config matching a
 * fixed attribute list. Surface creation passes its own attribute list and logs a surface query
 * result. The objects keep no fields, so all views share the same instances.
 */
package t5;

import android.opengl.GLSurfaceView;

import com.vivo.fastrenderengine.glrender.GLTextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GLSurfaceUtils {
  private static GLSurfaceView.EGLConfigChooser surfaceConfigChooser = new GLSurfaceView.EGLConfigChooser() {
    @Override // android.opengl.GLSurfaceView.EGLConfigChooser
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eGLDisplay) {
      // Only logs extension support; the result does not change which config is requested.
      checkColorSpaceExtensions(egl, eGLDisplay);
      // Attribute list for eglChooseConfig; the texture chooser passes the same list.
      int[] attrcolor = {0x3040, 4, 0x3033, 5, 0x3024, 16, 0x3023, 16, 0x3022, 16, 0x3021, 16, 0x3339, 0x333B, 0x3038};

      //配置存放
      EGLConfig[] eglConfig = new EGLConfig[1];
      int[] configSpec = new int[1];
      // The array has room for one config, so EGL returns at most one match and writes the count
      // into configSpec.
      boolean flag = egl.eglChooseConfig(eGLDisplay, attrcolor, eglConfig, eglConfig.length, configSpec);
      FreLogger.logError("GLSurfaceUtils", flag + " " + eglConfig[0]);
      int[] value = new int[1];
      // The attribute read back feeds only the log line below.
      egl.eglGetConfigAttrib(eGLDisplay, eglConfig[0], 12324, value);
      FreLogger.logError("GLSurfaceUtils", flag + " " + value[0]);
      return eglConfig[0];
    }
  };

  private static GLSurfaceView.EGLWindowSurfaceFactory surfaceWindowFactory = new GLSurfaceView.EGLWindowSurfaceFactory() {

    @Override // android.opengl.GLSurfaceView.EGLWindowSurfaceFactory
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay eGLDisplay, EGLConfig eGLConfig, Object obj) {
      EGLSurface eGLSerface = null;
      try {
        // An IllegalArgumentException from eglCreateWindowSurface is logged instead of thrown and
        // null is returned; the query and its log are then skipped.
        eGLSerface = egl.eglCreateWindowSurface(eGLDisplay, eGLConfig, obj, new int[]{0x3038});

        int[] value = new int[1];
        // The query result only feeds the debug log.
        boolean flag = egl.eglQuerySurface(eGLDisplay, eGLSerface, 0x309D, value);
        FreLogger.logDebug("GLSurfaceUtils", "eglCreateWindowSurface " + eGLSerface + " success " + flag + " re " + value[0] + " 13136");
      } catch (IllegalArgumentException e) {
        FreLogger.logException("GLSurfaceUtils", "eglCreateWindowSurface", e);
      }
      return eGLSerface;
    }

    @Override // android.opengl.GLSurfaceView.EGLWindowSurfaceFactory
    public void destroySurface(EGL10 egl, EGLDisplay eGLDisplay, EGLSurface eGLSurface) {
      egl.eglDestroySurface(eGLDisplay, eGLSurface);
    }
  };

  private static GLTextureView.EGLConfigChooser textureConfigChooser = new GLTextureView.EGLConfigChooser() {
    @Override // com.vivo.fastrenderengine.glrender.GLTextureView.EGLConfigChooser
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eGLDisplay) {
      // Same steps as the GLSurfaceView chooser above, used for GLTextureView.
      checkColorSpaceExtensions(egl, eGLDisplay);
      int[] attrcolor = {0x3040, 4, 0x3033, 5, 0x3024, 16, 0x3023, 16, 0x3022, 16, 0x3021, 16, 0x3339, 0x333B, 0x3038};

      //配置存放
      EGLConfig[] eglConfig = new EGLConfig[1];
      int[] configSpec = new int[1];
      boolean flag = egl.eglChooseConfig(eGLDisplay, attrcolor, eglConfig, eglConfig.length, configSpec);
      FreLogger.logError("GLSurfaceUtils", flag + " " + eglConfig[0]);
      int[] value = new int[1];
      egl.eglGetConfigAttrib(eGLDisplay, eglConfig[0], 12324, value);
      FreLogger.logError("GLSurfaceUtils", flag + " " + value[0]);
      return eglConfig[0];
    }
  };

  private static GLTextureView.EGLWindowSurfaceFactory textureWindowFactory = new GLTextureView.EGLWindowSurfaceFactory() {
    @Override // com.vivo.fastrenderengine.glrender.GLTextureView.EGLWindowSurfaceFactory
    public EGLSurface createWindowSurface(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, Object obj) {
      EGLSurface eGLSerface = null;
      try {
        // Mirrors the GLSurfaceView factory, including the logged IllegalArgumentException and
        // null result.
        eGLSerface = egl10.eglCreateWindowSurface(eGLDisplay, eGLConfig, obj, new int[]{0x3038});
        int[] iArr = new int[1];
        boolean flag = egl10.eglQuerySurface(eGLDisplay, eGLSerface, 0x309D, iArr);
        FreLogger.logDebug("GLSurfaceUtils", "eglCreateWindowSurface " + eGLSerface + " success " + flag + " re " + iArr[0] + " 13136");
      } catch (IllegalArgumentException e) {
        FreLogger.logException("GLSurfaceUtils", "eglCreateWindowSurface", e);
      }
      return eGLSerface;
    }

    @Override // com.vivo.fastrenderengine.glrender.GLTextureView.EGLWindowSurfaceFactory
    public void destroySurface(EGL10 egl10, EGLDisplay eGLDisplay, EGLSurface eGLSurface) {
      egl10.eglDestroySurface(eGLDisplay, eGLSurface);
    }
  };

  //检查色彩空间相关扩展是否支持
  private static void checkColorSpaceExtensions(EGL10 egl10, EGLDisplay eGLDisplay) {
    // The queried string, held as eglExtensions, is searched by substring for three extension
    // names; null counts as none supported.
    String eglExtensions = egl10.eglQueryString(eGLDisplay, 12373);
    if (eglExtensions == null || !eglExtensions.contains("EGL_KHR_gl_colorspace")) {
      FreLogger.logError("GLSurfaceUtils", "Device does not support EGL_KHR_gl_colorspace");
    } else {
      FreLogger.logDebug("GLSurfaceUtils", "Device supports EGL_KHR_gl_colorspace");
    }
    if (eglExtensions == null || !eglExtensions.contains("EGL_EXT_gl_colorspace_scrgb")) {
      FreLogger.logError("GLSurfaceUtils", "Device does not support EGL_EXT_gl_colorspace_scrgb");
    } else {
      FreLogger.logDebug("GLSurfaceUtils", "Device supports EGL_EXT_gl_colorspace_scrgb");
    }
    if (eglExtensions == null || !eglExtensions.contains("EGL_EXT_pixel_format_float")) {
      FreLogger.logError("GLSurfaceUtils", "Device does not support EGL_EXT_pixel_format_float");
    } else {
      FreLogger.logDebug("GLSurfaceUtils", "Device supports EGL_EXT_pixel_format_float");
    }
  }

  public static void applyGLSurfaceConfig(GLSurfaceView surfaceView) {
    // GLSurfaceView accepts both of these only before setRenderer is called, so this must run
    // first.
    surfaceView.setEGLConfigChooser(surfaceConfigChooser);
    surfaceView.setEGLWindowSurfaceFactory(surfaceWindowFactory);
  }

  public static void applyGLTextureConfig(GLTextureView textureView) {
    textureView.setEGLConfigChooser(textureConfigChooser);
    textureView.setEGLWindowSurfaceFactory(textureWindowFactory);
  }

}
