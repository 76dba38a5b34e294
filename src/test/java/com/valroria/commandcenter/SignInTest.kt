package com.valroria.commandcenter

import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Test

class SignInTest : AppTest() {
    @Test
    fun startShowsTheSignInForm() {
        waitFor("SIGN IN")
        println(app.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }

    @Test
    fun signInOpensTheCommandCenterAndErrorsShowTheServersMessage() {
        signIn(password = "wrong")
        waitFor("Invalid login credentials")
        app.activityRule.scenario.recreate()
        signIn(password = "")
        waitFor("Email and password are required")
        app.activityRule.scenario.recreate()
        signIn()
        waitFor("MISSION STATUS")
        waitFor("Dana Reyes")
    }
}
