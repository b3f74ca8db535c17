/*
 * Push categories parsed from the type field: papers, contractors and links.
 */
package app.notification;

public enum NotificationType
{
    PAPERS,
    CONTRACTORS,
    LINK;
}
