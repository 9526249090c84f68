package com.vivo.playersdk.player.base;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.model.VideoTrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 媒体播放器核心接口
 * 定义了播放器的所有基础功能和操作
 */
public interface IMediaPlayer {

    /**
      * 设置上下文和数据源
     * 
     * @param context 上下文对象
     * @param uri     数据源URI
     * @throws IOException 当无法访问数据源时抛出
     */
    void setDataSource(Context context, Uri uri) throws IOException;

    /**
      * 设置上下文、URI和HTTP请求头
     * 
     * @param context 上下文对象
     * @param uri     数据源URI
     * @param headers HTTP请求头
     * @throws IOException 当无法访问数据源时抛出
     */
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    /**
      * 设置数据源
     * 
     * @param path 媒体文件路径或URL
     * @throws IOException 当无法访问数据源时抛出
     */
    void setDataSource(String path) throws IOException;

    /**
      * 通过文件描述符设置数据源
     * 
     * @param fd     文件描述符
     * @param offset 起始偏移量
     * @param length 数据长度
     * @throws IOException 当无法访问数据源时抛出
     */
    void setDataSource(FileDescriptor fd, long offset, long length) throws IOException;

    /**
      * 通过文件描述符设置数据源
     * 
     * @param fd 文件描述符
     * @throws IOException 当无法访问数据源时抛出
     */
    void setDataSource(FileDescriptor fd) throws IOException;

    /**
      * 设置是否循环播放
     * 
     * @param looping 是否循环播放
     */
    void setLooping(boolean looping);

    /**
      * 获取是否循环播放状态
     * 
     * @return 如果设置为循环播放则返回true，否则返回false
     */
    boolean isLooping();

    /**
      * 设置播放器音量
     * 
     * @param volume 音量值，范围从0.0到1.0
     */
    void setVolume(float volume);

    /**
      * 设置是否静音
     * 
     * @param s 是否静音
     */
    void setSilence(boolean s);

    /**
      * 设置用于视频显示的SurfaceHolder
     * 
     * @param sh SurfaceHolder对象
     */
    void setDisplay(SurfaceHolder sh);

    /**
      * 设置用于视频渲染的Surface
     * 
     * @param surface 用于视频渲染的Surface对象
     */
    void setSurface(Surface surface);

    /**
      * 设置用于视频渲染的SurfaceView
     * 
     * @param surface 用于视频渲染的SurfaceView
     */
    void setVideoSurfaceView(SurfaceView surface);

    /**
      * 设置用于视频渲染的TextureView
     * 
     * @param surface 用于视频渲染的TextureView
     */
    void setVideoTextureView(TextureView surface);

    /**
      * 准备播放器
     */
    void prepareAsync();

    /**
      * 检查播放器是否实际在播放
     * 
     * @return 如果播放器正在播放则返回true，否则返回false
     */
    boolean isPlaying();

    /**
      * 启动或恢复播放
     */
    void start();

    /**
      * 停止播放
     */
    void stop();

    /**
      * 暂停播放
     */
    void pause();

    /**
      * 获取视频高度
     * 
     * @return 视频高度
     */
    int getVideoHeight();

    /**
      * 获取视频宽度
     * 
     * @return 视频宽度
     */
    int getVideoWidth();

    /**
      * 释放播放器占用的资源
     */
    void release();

    /**
      * 设置屏幕在播放时保持常亮
     * 
     * @param screenOn 是否保持屏幕常亮
     */
    void setScreenOnWhilePlaying(boolean screenOn);

    /**
      * 设置当前播放位置
     * 
     * @param msec 要设置的播放位置，以毫秒为单位
     */
    void seekTo(long msec);

    /**
      * 重置播放器到初始状态
     */
    void reset();

    // ==================== 监听器设置 ====================
    
    /**
      * 设置准备完成监听器
     * 
     * @param onPreparedListener 准备完成监听器
     */
    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    /**
      * 设置播放完成监听器
     * 
     * @param completionListener 播放完成监听器
     */
    void setOnCompletionListener(OnCompletionListener completionListener);

    /**
      * 设置定位完成监听器
     * 
     * @param seekCompleteListener 定位完成监听器
     */
    void setOnSeekCompleteListener(OnSeekCompleteListener seekCompleteListener);

    /**
      * 设置视频大小变化监听器
     * 
     * @param onVideoSizeChangedListener 视频大小变化监听器
     */
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener);

    /**
      * 设置缓冲更新监听器
     * 
     * @param onBufferingUpdateListener 缓冲更新监听器
     */
    void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener);

    /**
      * 设置错误监听器
     * 
     * @param onErrorListener 错误监听器
     */
    void setOnErrorListener(OnErrorListener onErrorListener);

    /**
      * 设置播放信息监听器
     * 
     * @param onInfoListener 播放信息监听器
     */
    void setOnInfoListener(OnInfoListener onInfoListener);

    /**
      * 设置唤醒模式
     * 
     * @param context 上下文对象
     * @param mode    唤醒模式
     */
    void setWakeMode(Context context, int mode);

    /**
      * 获取当前播放位置
     * 
     * @return 当前播放位置，以毫秒为单位
     */
    long getCurrentPosition();

    /**
      * 获取视频总时长
     * 
     * @return 视频总时长，以毫秒为单位
     */
    long getDuration();

    /**
      * 设置就绪后是否播放
     * 
     * @param playWhenReady 是否就绪后播放
     */
    void setPlayWhenReady(boolean playWhenReady);

    /**
      * 启动播放
     * 
     * @param playerParams 播放器参数
     */
    void openPlay(PlayerParams playerParams);

    /**
      * 获取当前播放状态就绪标志
     * 
     * @return 当前播放状态就绪标志
     */
    boolean getPlayWhenReady();

    /**
      * 获取当前播放状态
     * 
     * @return 当前播放状态
     */
    Constants.PlayerState getCurrentPlayState();

    /**
      * 获取媒体缓存启用状态
     * 
     * @return 是否启用媒体缓存
     */
    boolean getEnableMediaCache();

    /**
      * 获取暂停缓冲状态
     * 
     * @return 是否暂停缓冲
     */
    boolean getSuspendBuffering();

    /**
      * 获取允许继续缓冲状态
     * 
     * @return 是否允许继续缓冲
     */
    boolean isAllowContinueBuffering();

    /**
      * 设置补偿帧级别
     * 
     * @param level 补偿帧级别
     */
    void setCompensationFrameLevel(int level);

    /**
      * 设置是否暂停缓冲
     * 
     * @param suspendBuffering 是否暂停缓冲
     */
    void setSuspendBuffering(boolean suspendBuffering);

    /**
      * 设置是否允许继续缓冲
     * 
     * @param allowContinueBuffering 是否允许继续缓冲
     */
    void setAllowContinueBuffering(boolean allowContinueBuffering);

    /**
      * 设置播放速度
     * 
     * @param rate 播放速率（1.0为正常速度）
     */
    void setSpeed(float rate);

    /**
      * 设置是否启用媒体缓存
     * 
     * @param enable 是否启用媒体缓存
     */
    void setEnableMediaCache(boolean enable);

    /**
      * 获取缓存位置
     * 
     * @return 缓存位置，以毫秒为单位
     */
    long getCachedPosition();

      /**
      * 获取最近的缓冲速度
     * 
     * @return 最近的缓冲速度（单位：Byte/Seconds）
     */
    long getRecentBufferingSpeed();

    /**
      * 获取当前缓冲百分比
     * 
     * @return 当前缓冲百分比
     */
    int getCurrentBufferedPercent();

    /**
      * 获取音频格式
     * 
     * @return 音频格式
     */
    String getAudioFormat();

    /**
      * 获取视频格式
     * 
     * @return 视频格式
     */
    String getVideoFormat();

    /**
      * 获取容器格式
     * 
     * @return 容器格式
     */
    String getContainerFormat();

    /**
      * 获取当前播放的视频标题
     * 
     * @return 当前播放的视频标题
     */
    String getPlayingVideoTitle();

    /**
     * This resets the value reported by getCachedPosition. In BasePlayerImpl it does nothing, and
     * getCachedPosition always returns 0.
     */
    void clearCachedPosition();

    /**
     * Unlike the setOnXxxListener methods, which keep one weakly held listener each,
     * BasePlayerImpl holds these strongly in a set. Duplicates are ignored, and every event is
     * posted to the main thread. Listeners stay registered until removed or until resetListeners
     * clears them.
     */
    void addPlayListener(IPlayerListener listener);

    /**
     * Removal does not cancel events that were already posted to the main thread. A removed
     * listener can still receive those callbacks afterwards.
     */
    void removePlayListener(IPlayerListener listener);

    /**
     * 准备播放完成回调接口
     */
    interface OnPreparedListener {
        /**
          * 当媒体准备好播放时调用
         * 
         * @param player 播放器实例
         */
        void onPrepared(IMediaPlayer player);
    }

    /**
     * 播放完成回调接口
     */
    interface OnCompletionListener {
        /**
          * 当播放完成时调用
         * 
         * @param player 播放器实例
         */
        void onCompletion(IMediaPlayer player);
    }

    /**
     * 定位完成回调接口
     */
    interface OnSeekCompleteListener {
        /**
          * 当定位操作完成时调用
         * 
         * @param player 播放器实例
         */
        void onSeekComplete(IMediaPlayer player);
    }

    /**
     * 视频大小变化回调接口
     */
    interface OnVideoSizeChangedListener {
        /**
          * 当视频大小发生变化时调用
         * 
         * @param player 播放器实例
         * @param width  视频宽度
         * @param height 视频高度
         */
        void onVideoSizeChanged(IMediaPlayer player, int width, int height);
    }

    /**
      * 获取当前选中的视频轨道
     */
    VideoTrackInfo getSelectedVideoTrack();

    /**
      * 获取已缓冲的位置
     */
    long getBufferedPosition();

    /**
      * 获取视频轨道列表，需要在准备完成后调用
     */
    ArrayList<VideoTrackInfo> getVideoTrackList();

    /**
      * 选择视频轨道，需要在准备完成后调用
     */
    void selectVideoTrack(VideoTrackInfo tracks);

    /**
      * 选择最佳视频轨道，需要在准备完成后调用
     */
    void selectAutoVideoTrack();

    /**
      * 限制视频最大码率，需要在准备完成后调用
     */
    void limitVideoMaxBitrate(float bitrateMbps);

    /**
      * 限制最大轨道分辨率，需要在准备完成后调用
     */
    void limitVideoMaxSize(int width, int height);

    /**
      * 恢复轨道选择策略，需要在准备完成后调用
     */
    void clearAllVideoLimit();

    /**
      * 设置是否启用超分辨率
     */
    void setSuperResolutionEnable(boolean enable);

    /**
     * 缓冲更新回调接口
     */
    interface OnBufferingUpdateListener {
        /**
          * 当缓冲进度更新时调用
         * 
         * @param player  播放器实例
         * @param percent 缓冲百分比（0-100）
         */
        void onBufferingUpdate(IMediaPlayer player, int percent);
    }

    /**
     * 错误回调接口
     */
    interface OnErrorListener {
        /**
          * 当发生错误时调用
         * 
         * @param player 播放器实例
         * @param what   错误类型
         * @param extra  额外的错误信息
         * @return 是否处理了该错误
         */
        boolean onError(IMediaPlayer player, int what, int extra);
    }

    /**
     * 播放信息回调接口
     */
    interface OnInfoListener {
        /**
          * 当播放器产生信息时调用
         * 
         * @param player 播放器实例
         * @param info   信息类型
         * @param extra  额外的信息
         * @return 是否处理了该信息
         */
        boolean onInfo(IMediaPlayer player, int info, int extra);
    }
}
