-- XMPP server for the live rooms' chat: log-in over plain TCP (no TLS, plain-text passwords allowed), in-band
-- registration and group chat on 127.0.0.1:5322. Run: PROSODY_DATA=<folder> prosody --config .ci/prosody.cfg.lua
-- (in the foreground; its accounts and log go to that folder).
local data = os.getenv("PROSODY_DATA") or "/tmp/prosody-live"
data_path = data
log = { info = data .. "/prosody.log" }
certificates = "/etc/prosody/certs"
daemonize = false
admins = { }
modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "offline" }
modules_disabled = { "s2s", "tls", "posix" }
c2s_ports = { 5322 }
interfaces = { "127.0.0.1" }
s2s_ports = { }
http_ports = { }
https_ports = { }
component_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
allow_registration = true
min_seconds_between_registrations = 0
registration_throttle_max = 1000

VirtualHost "localhost"

Component "conference.localhost" "muc"
