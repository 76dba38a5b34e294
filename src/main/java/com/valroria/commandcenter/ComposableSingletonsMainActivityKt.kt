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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope

@Suppress("ktlint:standard:multiline-expression-wrapping")
internal object `ComposableSingletons$MainActivityKt` {
    /**
     * Each property holds one shared lambda for the object's lifetime. None captures state, so one
     * instance can be passed on every recomposition without being rebuilt.
     */
    internal val `lambda$2108343960`: @Composable () -> Unit =
        {
            STPGCommandCenter()
        }

    /**
     * Chain order is MaterialTheme, then this full-screen Surface, then STPGCommandCenter. The
     * referenced lambda is read only when this body runs, so the order of declarations does not
     * affect initialisation.
     */
    internal val `lambda$216620093`: @Composable () -> Unit =
        {
            Surface(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                color = STPGBlack,
                content = `lambda$2108343960`,
            )
        }

    /**
     * Outermost entry of the chain. It uses MaterialTheme's defaults, and the palette constants
     * set the colours themselves.
     */
    internal val `lambda$21981585`: @Composable () -> Unit =
        {
            MaterialTheme(
                content = `lambda$216620093`,
            )
        }

    /**
     * The ColumnScope receiver means these can only be passed where the content slot expects
     * ColumnScope.
     */
    internal val `lambda$-1398369181`: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "VIEW ORDER",
                modifier = androidx.compose.ui.Modifier.padding(14.dp),
                color = STPGOrange,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    internal val `lambda$2012597402`: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "DISMISS",
                modifier = androidx.compose.ui.Modifier.padding(14.dp),
                color = STPGText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    internal val `lambda$215501309`: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "\u2190 HOME",
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
                color = STPGOrange,
                fontWeight = FontWeight.Black,
            )
        }

    internal val `lambda$-1823761490`: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "VIEW REQUEST",
                modifier = androidx.compose.ui.Modifier.padding(14.dp),
                color = STPGRed,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    internal val `lambda$-733083753`: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "DISMISS",
                modifier = androidx.compose.ui.Modifier.padding(14.dp),
                color = STPGText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
            )
        }

    /**
     * No style arguments are given, so the text takes its style from the slot it is placed in.
     */
    internal val `lambda$1257637929`: @Composable () -> Unit =
        {
            Text(
                "DRIVER EMAIL",
            )
        }

    internal val `lambda$-1246601696`: @Composable () -> Unit =
        {
            Text(
                "PASSWORD",
            )
        }

    /**
     * Emits three Texts without a container of its own, so how they are arranged comes from the
     * caller's layout. All three strings are fixed; nothing here reads state, so this always shows
     * STANDBY.
     */
    internal val `lambda$-99233914`: @Composable () -> Unit =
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
    internal val `lambda$258104313`: @Composable MapScaleBarScope.() -> Unit =
        {
        }

    /**
     * fillMaxSize plus Center places the label in the middle of whatever bounds the caller gives.
     */
    internal val `lambda$1753210213`: @Composable ColumnScope.() -> Unit =
        {
            Box(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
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
     * Horizontal padding only, so the height comes from the text or the caller. The 0.6.sp letter
     * spacing widens the 7.sp label.
     */
    internal val `lambda$2015810514`: @Composable ColumnScope.() -> Unit =
        {
            Box(
                modifier =
                    androidx.compose.ui.Modifier.padding(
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
     * Same plain-label pattern as the login fields: the style is inherited from the slot.
     */
    internal val `lambda$-716873673`: @Composable () -> Unit =
        {
            Text(
                "MESSAGE // WHAT HAPPENED?",
            )
        }

    internal val `lambda$-1038792258`: @Composable () -> Unit =
        {
            Text(
                "DISPATCH SUBJECT",
            )
        }

    internal val `lambda$-1873809611`: @Composable () -> Unit =
        {
            Text(
                "MESSAGE TO ALL DRIVERS",
            )
        }

    /**
     * The 6.dp spacer separates the heading from the explanation. The ALL CLEAR block has no
     * spacer, so its two lines sit flush.
     */
    internal val `lambda$1027782446`: @Composable ColumnScope.() -> Unit =
        {
            Column(
                modifier = androidx.compose.ui.Modifier.padding(22.dp),
                content = {
                    Text(
                        text = "ADMIN ACCESS REQUIRED",
                        color = STPGRed,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                    )
                    Spacer(androidx.compose.ui.Modifier.height(6.dp))
                    Text(
                        text = "This response console is restricted to ACME Command accounts.",
                        color = STPGText,
                        fontSize = 11.sp,
                    )
                },
            )
        }

    /**
     * Its padding is smaller than the 14.dp used on the other action labels, which gives it a more
     * compact touch area.
     */
    internal val `lambda$609819753`: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "\u21BB REFRESH",
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 14.dp, vertical = 9.dp),
                color = STPGOrange,
                fontSize = 9.sp,
                fontWeight = FontWeight.Black,
            )
        }

    internal val `lambda$1680277660`: @Composable ColumnScope.() -> Unit =
        {
            Column(
                modifier = androidx.compose.ui.Modifier.padding(22.dp),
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

    internal val `lambda$-936905240`: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = "NAVIGATE TO DRIVER",
                modifier = androidx.compose.ui.Modifier.padding(12.dp),
                color = STPGOrange,
                fontSize = 10.sp,
                fontWeight = FontWeight.Black,
            )
        }
}
