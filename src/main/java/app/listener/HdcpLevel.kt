package app.listener

enum class HdcpLevel {
    HDCP_V1,
    HDCP_V2,
    HDCP_V2_1,
    HDCP_V2_2,
    HDCP_V2_3,
}
