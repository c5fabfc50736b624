#!/bin/sh
# Stand-in for the user's mail client and web browser: the handler for mailto:, http: and https: URIs
# that Java's Desktop.mail/browse hand over (through GIO and mimeapps.list). It only appends each URI
# it receives, one a line, to $MYCELIUM_URI_LOG (default ~/.local/share/mycelium-stubs/received-uris.txt).
log=${MYCELIUM_URI_LOG:-$HOME/.local/share/mycelium-stubs/received-uris.txt}
mkdir -p "$(dirname "$log")"
for uri in "$@"; do printf '%s\n' "$uri" >> "$log"; done
