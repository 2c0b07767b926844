// Stand-in for the installations SDK's registration status of a persisted installation.
package installation;

public enum RegistrationStatus {
    ATTEMPT_MIGRATION
}
