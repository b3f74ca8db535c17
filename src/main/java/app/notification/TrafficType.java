/*
 * Origin of a push as parsed from traffic_type: manual or system.
 */
package app.notification;

public enum TrafficType
{
    MANUAL,
    SYSTEM;
}
