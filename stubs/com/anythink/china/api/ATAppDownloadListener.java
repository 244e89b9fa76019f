// Stand-in for TopOn's ATAppDownloadListener (com.anythink.china.api), which no registry here
// serves: the type of a splash ad's download listener, which the app only clears.
package com.anythink.china.api;

public interface ATAppDownloadListener {
}
