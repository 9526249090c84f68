/*
 * Draws the barcode scanner overlay on top of the camera preview. It shows a dark mask around a
 * fixed-size framing rectangle, short bars at the rectangle's four corners, and inside it either a
 * moving scan-line image or the captured result bitmap. The frame size, colours and line image
 * come from XML attributes read once in init. Each onDraw() first pushes the frame size into the
 * camera preview through refreshSizes(), and draws nothing until the preview reports both a
 * framing rect and a preview size. scanLineOffset holds the scan line's position and advances each
 * frame, and a 30 ms delayed invalidate keeps the animation running.
 */
package com.vivo.website.unit.scan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.Size
import com.journeyapps.barcodescanner.ViewfinderView
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.module.main.R

/**
 * 自定义扫码取景器（绘制扫码框四角、暗色蒙版与扫描线）
 * 扫码框中间区域透明，四周为暗色蒙版（扫码框之外绘制暗色蒙层）
 */
class CustomViewfinderView constructor(
    context: Context,
    attrs: AttributeSet,
) : ViewfinderView(context, attrs) {
    private val scanMaskColor: Int
    private val cornerColor: Int
    private val frameWidth: Float
    private val frameHeight: Float
    /**
     * Corner bar length as a fraction of the frame side; for example, a 780 px side gives bars
     * 46.8 px long.
     */
    private val cornerRatio = 0.06f
    private val cornerThickness = ScreenUtil.dpToPx(2f).toFloat()
    private val scanLinePaint = Paint().apply {
        isAntiAlias = true
    }

    private val scanLineStep = ScreenUtil.dpToPx(5f).toFloat()
    /**
     * Pixel offset of the scan line from the frame top. It grows on each draw and resets to 0 near
     * the bottom.
     */
    private var scanLineOffset = 0
    private val scanLineBitmap: Bitmap
    /**
     * Reused on every draw instead of being allocated inside onDraw().
     */
    private val scanLineRect = Rect()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.main_custom_viewfinder_view)
        scanMaskColor = typedArray.getColor(
            R.styleable.main_custom_viewfinder_view_main_scan_mask_color,
            ContextCompat.getColor(context, R.color.common_color_99000000)
        )

        cornerColor = typedArray.getColor(R.styleable.main_custom_viewfinder_view_main_scan_corner_color, Color.WHITE)

        frameWidth = typedArray.getDimension(
            R.styleable.main_custom_viewfinder_view_main_scan_frame_width,
            ScreenUtil.dpToPx(260f).toFloat()
        )
        frameHeight = typedArray.getDimension(
            R.styleable.main_custom_viewfinder_view_main_scan_frame_height,
            ScreenUtil.dpToPx(260f).toFloat()
        )

        val lineResId = typedArray.getResourceId(
            R.styleable.main_custom_viewfinder_view_main_scan_line_source,
            R.drawable.main_scan_qr_line
        )
        // Recycled after the last attribute read; the bitmap decode below needs only the resource
        // id.
        typedArray.recycle()

        scanLineBitmap = BitmapFactory.decodeResource(resources, lineResId)
    }

    override fun refreshSizes() {
        // Without an attached camera preview there is nothing to size.
        val preview = cameraPreview ?: return

        val frameSize = Size(frameWidth.toInt(), frameHeight.toInt())
        // The framing rect is read back only after this size is set on the preview.
        preview.framingRectSize = frameSize

        val rect = preview.framingRect
        val size = preview.previewSize

        // Both values are copied together or not at all. If the preview is not ready, the previous
        // values stay in place.
        if (rect != null && size != null) {
            framingRect = rect
            previewSize = size
        }
    }

    @SuppressLint("CanvasSize", "DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        refreshSizes()

        val frame = framingRect
        // In that case the whole draw is skipped, so no further frame is scheduled from here.
        if (frame == null || previewSize == null) return

        val width = getWidth()
        val height = getHeight()

        // The mask switches to resultColor once a result bitmap is set.
        paint.color = if (resultBitmap != null) resultColor else scanMaskColor

        // Four rectangles cover the view outside the frame: full-width bands above and below it,
        // and left and right strips between frame.top and frame.bottom. The frame itself stays
        // clear.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)

        // Each corner gets one horizontal and one vertical bar. Each bar is cornerThickness thick
        // and cornerRatio of the frame width or height long, and runs inward from the corner
        // point.
        val left = frame.left
        val top = frame.top
        val right = frame.right
        val bottom = frame.bottom

        paint.color = cornerColor

        // Top-left
        canvas.drawRect(left.toFloat(), top.toFloat(), left + frame.width() * cornerRatio, top + cornerThickness, paint)
        canvas.drawRect(left.toFloat(), top.toFloat(), left + cornerThickness, top + frame.height() * cornerRatio, paint)

        // Top-right
        canvas.drawRect(right - frame.width() * cornerRatio, top.toFloat(), right.toFloat(), top + cornerThickness, paint)
        canvas.drawRect(right - cornerThickness, top.toFloat(), right.toFloat(), top + frame.height() * cornerRatio, paint)

        // Bottom-left
        canvas.drawRect(left.toFloat(), bottom - cornerThickness, left + frame.width() * cornerRatio, bottom.toFloat(), paint)
        canvas.drawRect(
            left.toFloat(),
            bottom - frame.height() * cornerRatio,
            left + cornerThickness,
            bottom.toFloat(),
            paint
        )

        // Bottom-right
        canvas.drawRect(right - frame.width() * cornerRatio, bottom - cornerThickness, right.toFloat(), bottom.toFloat(), paint)
        canvas.drawRect(
            right - cornerThickness,
            bottom - frame.height() * cornerRatio,
            right.toFloat(),
            bottom.toFloat(),
            paint
        )

        if (resultBitmap != null) {
            // The next draw sets paint.color, which also resets the alpha, so this 160 applies
            // only to the result bitmap.
            paint.alpha = 160
            canvas.drawBitmap(resultBitmap, null, frame, paint)
        } else {
            val lineHeight = ScreenUtil.dpToPx(48f)
            // Suppose dpToPx gives 15 px for the step and 144 px for the line, in a 780 px frame.
            // The offset then runs 15, 30 … 630, and at 645 it passes 636 and resets to 0, so the
            // line's bottom stays inside the frame.
            scanLineOffset += scanLineStep.toInt()

            if (scanLineOffset >= frame.height() - lineHeight) {
                scanLineOffset = 0
            }

            scanLineRect.left = frame.left
            scanLineRect.top = frame.top + scanLineOffset
            scanLineRect.right = frame.right
            // The line rect spans the frame width and is lineHeight tall, and the bitmap is
            // stretched to fill it.
            scanLineRect.bottom = frame.top + lineHeight + scanLineOffset

            canvas.drawBitmap(scanLineBitmap, null, scanLineRect, scanLinePaint)
        }

        // Invalidates only the frame plus a 6 px margin, every 30 ms, which drives the scan-line
        // animation.
        postInvalidateDelayed(
            30L,
            frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6
        )
    }

    companion object
}
