#!/usr/bin/env python3
"""Stand-in for the requirements (BIMQ) server that the plug-in and the command-line client use.

A small working replacement, Python 3 standard library only: it serves what ApiConfig and
OAuthClient ask for from the JSON data file beside it (or the one named on the command line).
Its OAuth2 sign-in is a plain stand-in: /oauth/authorize signs in the data file's user at once,
without a password. Usage: server.py PORT [DATA_FILE]; it listens on 127.0.0.1 only.
"""
import base64
import hashlib
import json
import os
import re
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

CLIENT_ID = "Solibri"


class Store:
    """The data file, and the codes and tokens handed out since the start."""

    def __init__(self, path):
        with open(path, encoding="utf-8") as data:
            self.data = json.load(data)
        self.codes = {}           # code -> PKCE code challenge
        self.access_tokens = set()
        self.refresh_tokens = set()

    def project(self, project_id):
        return next((p for p in self.data["projects"] if p["id"] == project_id), None)

    def new_tokens(self):
        access, refresh = secrets.token_urlsafe(24), secrets.token_urlsafe(24)
        self.access_tokens.add(access)
        self.refresh_tokens.add(refresh)
        return {"access_token": access, "token_type": "Bearer", "expires_in": 7200, "refresh_token": refresh}


def pkce_matches(challenge, verifier):
    if challenge is None:
        return True
    digest = hashlib.sha256((verifier or "").encode("ascii")).digest()
    return base64.urlsafe_b64encode(digest).rstrip(b"=").decode("ascii") == challenge


def requirements(project, query):
    """The requirements of the project for the mapping, actor and model, and for any given process."""
    def number(name):
        return int(query.get(name, ["0"])[0])
    processes = {int(p) for p in query.get("phase[process_ids][]", [])}
    selected = []
    for requirement in project["requirements"]:
        tags = requirement["tags"]
        if (tags["mapping"] == number("ifc_datastructure_id") and tags["actor"] == number("actor_id")
                and tags["model"] == number("model_id") and processes & set(tags["processes"])):
            selected.append({key: value for key, value in requirement.items() if key != "tags"})
    return selected


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, fmt, *args):
        sys.stderr.write("bimq-server: " + (fmt % args) + "\n")

    def send(self, status, body, content_type="application/json", headers=()):
        payload = (json.dumps(body) if content_type == "application/json" else body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type + "; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(payload)

    def route(self):
        url = urlsplit(self.path)
        # an address setting that ends in "/" gives paths such as "//users/sign_in"
        return re.sub("/+", "/", url.path), parse_qs(url.query)

    def do_GET(self):
        path, query = self.route()
        if path == "/":
            return self.send(200, "<html><body><h1>Requirements server</h1><p>Signed in. You may close "
                                  "this window.</p></body></html>", "text/html")
        if path == "/users/sign_in":
            return self.send(200, "<html><body><h1>Sign in</h1><p>The requirements server stand-in "
                                  "signs you in without a password.</p></body></html>", "text/html")
        if path == "/oauth/authorize":
            return self.authorize(query)
        if self.headers.get("Authorization", "")[len("Bearer "):] not in self.store.access_tokens:
            return self.send(401, {"error": "unauthorized"})
        return self.api(path, query)

    def authorize(self, query):
        redirect = query.get("redirect_uri", [None])[0]
        if redirect is None or query.get("client_id", [None])[0] != CLIENT_ID:
            return self.send(400, {"error": "invalid_request"})
        code = secrets.token_urlsafe(16)
        self.store.codes[code] = query.get("code_challenge", [None])[0]
        answer = {"code": code}
        if "state" in query:
            answer["state"] = query["state"][0]
        separator = "&" if "?" in redirect else "?"
        self.send(302, "", "text/plain", [("Location", redirect + separator + urlencode(answer))])

    def api(self, path, query):
        if path == "/user.json":
            return self.send(200, self.store.data["user"])
        if path == "/contexts.json":
            return self.send(200, [{key: p[key] for key in ("id", "name", "url", "release")}
                                   for p in self.store.data["projects"]])
        match = re.fullmatch(r"/contexts/(\d+)(?:/(mappings|actors|phases|purposes))?\.json", path)
        project = self.store.project(int(match.group(1))) if match else None
        if project is None:
            return self.send(404, {"error": "not_found"})
        part = match.group(2)
        if part is None:
            return self.send(200, requirements(project, query))
        if part == "actors":
            return self.send(200, [dict(actor, context_id=project["id"]) for actor in project["actors"]])
        if part == "purposes":
            purposes = {p["id"]: p for phase in project["phases"] for p in phase["purposes"]}
            return self.send(200, list(purposes.values()))
        return self.send(200, project[part])

    def do_POST(self):
        path, _ = self.route()
        if path != "/oauth/token":
            return self.send(404, {"error": "not_found"})
        authorization = self.headers.get("Authorization", "")
        client = base64.b64decode(authorization[len("Basic "):] or b"").decode("utf-8").split(":")[0]
        if not authorization.startswith("Basic ") or client != CLIENT_ID:
            return self.send(401, {"error": "invalid_client"})
        length = int(self.headers.get("Content-Length", "0"))
        form = {key: values[0] for key, values in parse_qs(self.rfile.read(length).decode("utf-8")).items()}
        grant = form.get("grant_type")
        if grant == "authorization_code" and form.get("code") in self.store.codes:
            challenge = self.store.codes.pop(form["code"])
            if pkce_matches(challenge, form.get("code_verifier")):
                return self.send(200, self.store.new_tokens())
        elif grant == "refresh_token" and form.get("refresh_token") in self.store.refresh_tokens:
            self.store.refresh_tokens.discard(form["refresh_token"])
            return self.send(200, self.store.new_tokens())
        return self.send(400, {"error": "invalid_grant"})


def main():
    port = int(sys.argv[1])
    data = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
    Handler.store = Store(data)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("bimq-server listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
