// Stand-in for Fast Android Networking: request priority (Volley's priorities underneath).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
