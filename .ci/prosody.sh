#!/bin/bash
# Writes the chat server's config (prosody: virtual host chat.example, plain c2s on 127.0.0.1:5222,
# accounts stored in plain text under a temp dir) and starts prosody in the background unless it
# already runs. The back end stand-in adds accounts with
# prosodyctl --config /tmp/carelink-prosody/prosody.cfg.lua register <user> chat.example <password>
set -eu
dir=/tmp/carelink-prosody
mkdir -p "$dir/data"
cat > "$dir/prosody.cfg.lua" <<CFG
run_as_root = true
data_path = "$dir/data"
pidfile = "$dir/prosody.pid"
log = "$dir/prosody.log"
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix" }
modules_disabled = { "s2s" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
-- a chat image, a JPEG of up to 900x900 pixels in Base64, travels in one stanza
c2s_stanza_size_limit = 4 * 1024 * 1024
certificates = "$dir"
VirtualHost "chat.example"
CFG
if [ -f "$dir/prosody.pid" ] && kill -0 "$(cat "$dir/prosody.pid")" 2>/dev/null; then
    exit 0
fi
nohup prosody --config "$dir/prosody.cfg.lua" -F > "$dir/prosody.out" 2>&1 &
for i in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0
    sleep 0.2
done
echo "prosody did not start, see $dir/prosody.out and $dir/prosody.log" >&2
exit 1
