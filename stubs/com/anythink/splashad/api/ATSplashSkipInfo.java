// Stand-in for TopOn's ATSplashSkipInfo (com.anythink.splashad.api), which no registry here
// serves: a custom skip button for a splash ad; the app only passes it on.
package com.anythink.splashad.api;

public class ATSplashSkipInfo {
}
