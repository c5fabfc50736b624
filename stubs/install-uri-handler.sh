#!/bin/sh
# Installs (or with "uninstall" removes) the stand-in for the mail client and browser for this user: an XDG
# desktop entry running stubs/uri-handler.sh, made the default for mailto:, http: and https: with xdg-mime.
# Needs xdg-utils; Java's Desktop offers mail/browse only with gvfs, gvfs-backends and a D-Bus session
# (e.g. start the game with dbus-run-session). Usage: sh stubs/install-uri-handler.sh [uninstall]
set -e
apps=${XDG_DATA_HOME:-$HOME/.local/share}/applications
entry=$apps/mycelium-uri-stub.desktop
types="x-scheme-handler/mailto x-scheme-handler/http x-scheme-handler/https"
if [ "$1" = uninstall ]; then
	rm -f "$entry"
	list=${XDG_CONFIG_HOME:-$HOME/.config}/mimeapps.list
	[ -f "$list" ] && sed -i '/mycelium-uri-stub.desktop/d' "$list"
	exit 0
fi
mkdir -p "$apps"
cat > "$entry" <<END
[Desktop Entry]
Type=Application
Name=Mycelium URI stand-in
Exec=sh "$(cd "$(dirname "$0")" && pwd)/uri-handler.sh" %u
NoDisplay=true
MimeType=$(echo $types | tr ' ' ';');
END
for t in $types; do xdg-mime default mycelium-uri-stub.desktop "$t"; done
echo "Installed $entry; URIs go to ${MYCELIUM_URI_LOG:-$HOME/.local/share/mycelium-stubs/received-uris.txt}"
