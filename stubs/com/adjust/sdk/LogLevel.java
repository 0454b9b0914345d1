// Stand-in for the Adjust SDK 5 (not served here): the log level of the SDK.
package com.adjust.sdk;

public enum LogLevel {
    WARN
}
