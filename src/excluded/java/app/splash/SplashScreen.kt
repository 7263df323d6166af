/*
 * Draws a splash screen as one composable: a cropped full-screen image over black, then a column
 * that pushes gradient-filled title and subtitle text down by a fraction of the screen height,
 * fills the leftover space, and plays a looping Lottie animation in a thin strip above a fixed
 * bottom gap. The fonts and brushes used for the text are top-level values. The animation strip is
 * always laid out, so the text keeps its place whether or not a composition is present.
 */
package app.splash

import A.e
import A.g
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import z.d

/**
 * Each family holds a single font referenced by a numeric resource id.
 */
val titleFont = FontFamily(Font(2131296256))
val subtitleFont = FontFamily(Font(2131296257))
private val alternateFont = FontFamily(Font(2131296258))

/**
 * Stops are fractions of the text's drawn height; the first colour holds above 0.25 and the last
 * below 0.72, so the fill ends in a hard dark band after a 0.02-wide change from 0.7.
 */
val titleBrush = Brush.verticalGradient(
    0.25f to Color(0xFFFFEBBE),
    0.325f to Color(0xFFFFFFFF),
    0.45f to Color(0xFFFBDD9B),
    0.7f to Color(0xFFC78A02),
    0.72f to Color(0xFF3C2A02)
)

private val shadeBrush = Brush.verticalGradient(
    0.25f to Color(0),
    0.9f to Color(0xFF3C2A02)
)

/**
 * White bands alternate with two grey dips, one near 0.2 and one from 0.7 on; outside 0.18 and
 * 0.77 the end colours hold.
 */
val subtitleBrush = Brush.verticalGradient(
    0.18f to Color(0xFFFFFFFF),
    0.22f to Color(0xFFC3C3C3),
    0.3f to Color(0xFFFFFFFF),
    0.7f to Color(0xFFFFFFFF),
    0.75f to Color(0xFFA3A29F),
    0.77f to Color(0xFF676767)
)

/**
 * While composition is null the animation state is paused and the strip below stays empty but
 * keeps its size.
 */
@Composable
fun showSplash(
    modifier: Modifier,
    placeholderRes: Int,
    titleHeight: Float,         // fraction of the screen height above the title
    composition: LottieComposition?
) {
    // Screen height in dp from the configuration; with 800 dp and titleHeight 0.2 the spacer above
    // the title is 160 dp.
    val screenH = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // placeholderRes goes into the request built here, which becomes the model for AsyncImage.
        val builder = d(LocalContext.current)
        builder.c = placeholderRes
        builder.m = e()
        builder.n = g.FILL
        builder.i = z.b_2.ENABLED
        val request = builder.a()

        // Crop keeps the image's aspect and trims the longer side; the black placeholder painter
        // matches the box background until the image is drawn.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = ColorPainter(Color.Black),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.fillMaxWidth().height(screenH * titleHeight))

            Text(
                text = "GUNZONE",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                fontSize = 43.3.sp,
                fontFamily = titleFont,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    brush = titleBrush,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None
                    )
                )
            )
            // Offset moves only the drawing, so the subtitle sits 5 dp closer to the title without
            // changing the space the column gives it.
            Text(
                text = "GUN SIMULATOR",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .offset(y = (-5).dp),
                fontSize = 16.sp,
                fontFamily = subtitleFont,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    brush = subtitleBrush
                )
            )

            // Takes all height left over, pushing the animation strip and bottom gap to the bottom
            // of the screen; it gets zero if the rest already fills the screen.
            Spacer(Modifier.fillMaxWidth().weight(1f))

            // === Lottie ===
            val isPlaying = composition != null

            // restartOnPlay false means a later switch to playing starts at the current progress;
            // IterateForever loops it without end.
            val animatable = animateLottieCompositionAsState(
                composition,
                isPlaying = isPlaying,
                restartOnPlay = false,
                iterations = LottieConstants.IterateForever
            )

            // aspectRatio uses the full width before padding: at 360 dp wide the strip is about 21
            // dp tall, and the animation draws in the inner 280 dp.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(17f)
                    .padding(horizontal = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (composition != null) {
                    LottieAnimation(
                        composition = composition,
                        progress = animatable.value,
                        modifier = Modifier.fillMaxSize(),
                        enableMergePaths = false,
                        outlineMasksAndMattes = false,
                        applyOpacityToLayers = false
                    )
                }
            }
            // Fixed 90 dp gap kept below the animation strip at the bottom of the screen.
            Spacer(Modifier.fillMaxWidth().height(90.dp))
        }
    }
}
