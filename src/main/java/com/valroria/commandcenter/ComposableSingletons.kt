/*
 * Holds reusable composable lambdas as fields of one object, so each slot content is created once
 * and the same instance is passed wherever it is used. Three of them nest into the screen root:
 * appTheme wraps appSurface in MaterialTheme, and appSurface draws commandCenter inside a
 * full-screen STPGBlack Surface. The rest are fixed labels and panels in STPG colours. Fields
 * typed with a ColumnScope receiver can only be invoked where a ColumnScope is in scope. Plain
 * fields fit any no-argument composable slot.
 */
package com.valroria.commandcenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope

@Suppress("ktlint:standard:multiline-expression-wrapping")
internal object ComposableSingletons {
    /**
     * Innermost step of the root chain. It defers all screen content to STPGCommandCenter.
     */
    internal val commandCenter: @Composable () -> Unit =
        {
            STPGCommandCenter()
        }

    /**
     * The lambda reads commandCenter only when it runs, not while the object initializes, so the
     * order these fields are declared in does not matter. Surface fills all the space it is given
     * and paints STPGBlack behind the content.
     */
    internal val appSurface: @Composable () -> Unit =
        {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = STPGBlack,
                content = commandCenter,
            )
        }

    /**
     * Outermost step, giving theme, then surface, then command center. MaterialTheme gets no
     * arguments here, so it supplies its default colour scheme, typography and shapes to
     * everything below.
     */
    internal val appTheme: @Composable () -> Unit =
        {
            MaterialTheme(
                content = appSurface,
            )
        }

    /**
     * The 14dp padding on every side enlarges the area around the 11sp text rather than the text
     * itself.
     */
    internal val viewOrderLabel: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "VIEW ORDER",
                modifier = Modifier.padding(14.dp),
                color = STPGOrange,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    /**
     * It uses STPGText instead of STPGOrange, so it reads as secondary next to the orange VIEW
     * ORDER label. Its styling matches dismissRequestLabel.
     */
    internal val dismissOrderLabel: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "DISMISS",
                modifier = Modifier.padding(14.dp),
                color = STPGText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    /**
     * No fontSize is set, so the size comes from the text style provided by the surrounding theme.
     * The padding is wider horizontally (18dp) than vertically (12dp).
     */
    internal val homeLabel: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "\u2190 HOME",
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
                color = STPGOrange,
                fontWeight = FontWeight.Black,
            )
        }

    /**
     * STPGRed sets request actions apart from the orange order actions while keeping the same 14dp
     * and 11sp layout.
     */
    internal val viewRequestLabel: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "VIEW REQUEST",
                modifier = Modifier.padding(14.dp),
                color = STPGRed,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    internal val dismissRequestLabel: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "DISMISS",
                modifier = Modifier.padding(14.dp),
                color = STPGText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    /**
     * It has no receiver and no styling, so its look comes entirely from the slot that hosts it.
     */
    internal val driverEmailLabel: @Composable () -> Unit =
        {
            Text(
                "DRIVER EMAIL",
            )
        }

    internal val passwordLabel: @Composable () -> Unit =
        {
            Text(
                "PASSWORD",
            )
        }

    /**
     * It emits three Texts with no container of its own, so the caller's layout decides how they
     * sit. In a Column they read as a 10sp heading, a 19sp status and an 8sp sync line.
     */
    internal val missionStatus: @Composable () -> Unit =
        {
            Text(
                text = "MISSION STATUS",
                color = STPGOrange,
                fontSize = 10.sp,
                fontWeight = FontWeight.Black,
            )
            Text(
                text = "STANDBY",
                color = STPGText,
                fontSize = 19.sp,
                fontWeight = FontWeight.Black,
            )
            Text(
                text = "DRIVER PORTAL SYNCED",
                color = STPGGreen,
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
            )
        }

    // Empty scale bar: the map shows no scale bar
    internal val noScaleBar: @Composable MapScaleBarScope.() -> Unit =
        {
        }

    /**
     * fillMaxSize makes the Box take the largest size the parent allows and centre the 7sp text in
     * it. The label's position therefore follows whatever space the caller gives.
     */
    internal val commandCenterLabel: @Composable ColumnScope.() -> Unit =
        {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
                content = {
                    Text(
                        text = "\u2190 COMMAND CENTER",
                        color = STPGOrange,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.Black,
                    )
                },
            )
        }

    /**
     * With only horizontal padding, the Box wraps the text's height. The letterSpacing of 0.6sp
     * widens the small 7sp caption.
     */
    internal val replayTourLabel: @Composable ColumnScope.() -> Unit =
        {
            Box(
                modifier =
                    Modifier.padding(
                        horizontal = 10.dp,
                    ),
                contentAlignment = Alignment.Center,
                content = {
                    Text(
                        text = "REPLAY TOUR",
                        color = STPGOrange,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = 0.6.sp,
                    )
                },
            )
        }

    /**
     * Like the other unstyled labels, it takes its look from the hosting slot.
     */
    internal val assistanceMessageLabel: @Composable () -> Unit =
        {
            Text(
                "MESSAGE // WHAT HAPPENED?",
            )
        }

    internal val dispatchSubjectLabel: @Composable () -> Unit =
        {
            Text(
                "DISPATCH SUBJECT",
            )
        }

    internal val dispatchMessageLabel: @Composable () -> Unit =
        {
            Text(
                "MESSAGE TO ALL DRIVERS",
            )
        }

    /**
     * The Column adds 22dp padding on all sides, and the 6dp Spacer separates the red heading from
     * the explanation below it.
     */
    internal val adminAccessRequired: @Composable ColumnScope.() -> Unit =
        {
            Column(
                modifier = Modifier.padding(22.dp),
                content = {
                    Text(
                        text = "ADMIN ACCESS REQUIRED",
                        color = STPGRed,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = "This response console is restricted to ACME Command accounts.",
                        color = STPGText,
                        fontSize = 11.sp,
                    )
                },
            )
        }

    /**
     * The padding is 14dp horizontally and 9dp vertically around 9sp text, so this label is
     * smaller than the 11sp action labels.
     */
    internal val refreshLabel: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "\u21BB REFRESH",
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 9.dp),
                color = STPGOrange,
                fontSize = 9.sp,
                fontWeight = FontWeight.Black,
            )
        }

    /**
     * Unlike adminAccessRequired, it has no Spacer, so the gray line sits directly under the green
     * heading.
     */
    internal val allClear: @Composable ColumnScope.() -> Unit =
        {
            Column(
                modifier = Modifier.padding(22.dp),
                content = {
                    Text(
                        text = "ALL CLEAR",
                        color = STPGGreen,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                    )
                    Text(
                        text = "No active ACME assistance requests.",
                        color = STPGGray,
                        fontSize = 11.sp,
                    )
                },
            )
        }

    /**
     * Its 12dp padding and 10sp size fall between the larger 14dp and 11sp action labels and the
     * 9sp refresh label.
     */
    internal val navigateToDriverLabel: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "NAVIGATE TO DRIVER",
                modifier = Modifier.padding(12.dp),
                color = STPGOrange,
                fontSize = 10.sp,
                fontWeight = FontWeight.Black,
            )
        }
}
