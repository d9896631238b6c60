/*
 * A custom View reads two strings from its XML attributes when it is built and draws both in large
 * cyan text at fixed positions. The strings are read once in init, and onDraw only paints them.
 */
package com.galnevex.genbachecker3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SampleCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private val sampleTextA: String
    private val sampleTextB: String

    init {
        // XMLに記載している属性を取得
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SampleCustomView, 0, 0
        )
        try {
            // A missing attribute gives null, which toString turns into the text "null".
            sampleTextA = typedArray.getString(R.styleable.SampleCustomView_sampleTextA).toString()
            sampleTextB = typedArray.getString(R.styleable.SampleCustomView_sampleTextB).toString()
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a read throws, and
            // the array must not be read after this.
            typedArray.recycle()
        }
    }

    /**
     * The x and y values are text baseline positions in pixels. With a 100-pixel size, text A at
     * baseline y=100 sits right at the top edge and text B starts at (300, 300).
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = Color.CYAN
        paint.textSize = 100f

        // テキスト描画のここが処理の本題
        canvas.drawText(sampleTextA, 0f, 100f, paint)
        // XMLで指定した文字列
        canvas.drawText(sampleTextB, 300f, 300f, paint)
    }
}
