#!/usr/bin/env python3
# Stand-in for the studio's web server (www.studio.example): the login check /mycelium/checkuser.php
# and the update tracker (/tracker/files.yml, /tracker/version and the files listed there).
# Accounts come from users.txt next to this script; the tracker is the folder tracker/.
# Listens on localhost only. Usage: python3 stubs/studio_server.py [port]   (default 8080)
import os, posixpath, sys
from http.server import HTTPServer, SimpleHTTPRequestHandler
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


def accounts():
	with open(os.path.join(HERE, 'users.txt'), encoding='utf-8') as f:
		return {line.split(':', 1)[0]: line.split(':', 1)[1] for line in f.read().splitlines() if ':' in line and not line.startswith('#')}


class Handler(SimpleHTTPRequestHandler):
	def __init__(self, *args, **kwargs):
		super().__init__(*args, directory=HERE, **kwargs)

	def do_GET(self):
		url = urlsplit(self.path)  # also accepts absolute-URI request lines (proxy form)
		if url.path == '/mycelium/checkuser.php':
			query = parse_qs(url.query)
			user, pw = query.get('user', [''])[0], query.get('pw', [''])[0]
			body = ('ok' if user and accounts().get(user) == pw else 'Wrong username or password.').encode()
			self.send_response(200)
			self.send_header('Content-Type', 'text/plain; charset=utf-8')
			self.send_header('Content-Length', str(len(body)))
			self.end_headers()
			self.wfile.write(body)
		elif posixpath.normpath(url.path).startswith('/tracker/'):
			self.path = posixpath.normpath(url.path)
			super().do_GET()
		else:
			self.send_error(404)


if __name__ == '__main__':
	port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
	print('Studio stand-in on http://localhost:%d/ (checkuser.php, tracker/)' % port, flush=True)
	HTTPServer(('127.0.0.1', port), Handler).serve_forever()
