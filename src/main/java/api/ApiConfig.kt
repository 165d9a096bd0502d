package api

/**
 * The backend's URLs. BASE_URL is the one setting that says where the backend is; every endpoint
 * is built from it. It points at this machine, where stubs/server/ApiServer.java answers
 * (`java stubs/server/ApiServer.java 8480`); tests set it to the port they start the server on.
 */
object ApiConfig {
    @JvmField
    var BASE_URL: String = "http://127.0.0.1:8480"

    /** GET, answers ServerListResponse. */
    val SERVER_LIST_URL: String get() = "$BASE_URL/api/v1/servers"

    /** POST CreateUserRequest, answers CreateUserResponse. */
    val CREATE_USER_URL: String get() = "$BASE_URL/api/v1/users"

    /** POST GetCertRequest, answers GetCertResponse. */
    val GET_CERT_URL: String get() = "$BASE_URL/api/v1/certs"

    /** PUT PingHeartRequest to CONNECTIONS_URL/{connectId}/HEARTBEAT_PATH, answers PingHeartResponse. */
    val CONNECTIONS_URL: String get() = "$BASE_URL/api/v1/connections"
    /**
     * A path segment, not a URL: it goes after the id, e.g. CONNECTIONS_URL/42/heartbeat.
     */
    const val HEARTBEAT_PATH: String = "heartbeat"

    /** POST ReportVpnDataRequest, answers ReportVpnDataResponse. */
    val REPORT_DATA_URL: String get() = "$BASE_URL/api/v1/reports"

    /** GET, answers {"ip": the caller's address}. */
    val IP_URL: String get() = "$BASE_URL/ip"
}
