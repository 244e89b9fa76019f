// Stand-in for TopOn's ATSplashAdExtraInfo (com.anythink.splashad.api), which no registry here
// serves: the extra facts of a dismissed splash ad; the app only passes it on.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
