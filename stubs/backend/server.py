"""Stand-in for the event backend, which can't be had here: serves the app's calls on this
machine from the data in data.json beside this file, and writes each show-up list as a PDF.
Usage: python3 server.py [port]  (the app's default base URL names port 8765)."""
import json
import os
import sys
import tempfile
import time
from http.server import HTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlparse, parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
LOCATIONS = {location["id"]: location["name"] for location in DATA["locations"]}
PDF_DIR = tempfile.mkdtemp(prefix="show-up-")
SHOW_UPS = []


def pdf(lines):
    """A one-page PDF with one line of Helvetica text a line."""
    text = "BT /F1 12 Tf 16 TL 50 800 Td " + " ".join(
        "(%s) '" % line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") for line in lines) + " ET"
    stream = text.encode("latin-1", "replace")
    objects = [b"<< /Type /Catalog /Pages 2 0 R >>",
               b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
               b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
               b"<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream)]
    out, offsets = b"%PDF-1.4\n", []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n%s\nendobj\n" % (number, body)
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    out += b"".join(b"%010d 00000 n \n" % offset for offset in offsets)
    return out + b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, content_type="application/json"):
        if content_type == "application/json":
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def event(self, params):
        ev_id = params.get("ev_id", [""])[0]
        if ev_id not in DATA["events"]:
            self.answer(404, {"message": "Ukendt event: %s" % ev_id})
            return None, None
        return ev_id, DATA["events"][ev_id]

    def do_GET(self):
        url = urlparse(self.path)
        params = parse_qs(url.query)
        if url.path == "/locations":
            self.answer(200, DATA["locations"])
        elif url.path == "/member_events":
            ev_id, event = self.event(params)
            if event is not None:
                wanted = params.get("location_ids", [""])[0].split(",")
                self.answer(200, [dict(item, location=LOCATIONS[item["location_id"]]) for item in event["member_events"]
                                  if wanted == [""] or item["location_id"] in wanted])
        elif url.path == "/participants":
            ev_id, event = self.event(params)
            if event is not None:
                self.answer(200, {"participants": event["participants"]})
        elif url.path.startswith("/pdf/") and os.path.isfile(os.path.join(PDF_DIR, os.path.basename(url.path))):
            with open(os.path.join(PDF_DIR, os.path.basename(url.path)), "rb") as f:
                self.answer(200, f.read(), "application/pdf")
        else:
            self.answer(404, {"message": "Ukendt adresse: %s" % url.path})

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))
        if urlparse(self.path).path != "/show_up":
            self.answer(404, {"message": "Ukendt adresse: %s" % self.path})
            return
        ev_id, event = self.event(form)
        if event is None:
            return
        names = {person["userId"]: person["name"] for person in event["participants"]}
        user_ids = [user_id for user_id in form.get("user_ids", [""])[0].split(",") if user_id]
        if not user_ids or any(user_id not in names for user_id in user_ids):
            self.answer(400, {"message": "Vælg deltagere fra eventet"})
            return
        SHOW_UPS.append((ev_id, user_ids))
        name = "show_up_%s_%d.pdf" % (ev_id, len(SHOW_UPS))
        with open(os.path.join(PDF_DIR, name), "wb") as f:
            f.write(pdf(["Fremmødeliste, event %s, %s" % (ev_id, time.strftime("%Y-%m-%d %H:%M"))]
                        + [names[user_id] for user_id in user_ids]))
        print("show-up list %s for event %s: %s" % (name, ev_id, ", ".join(user_ids)), flush=True)
        self.answer(200, {"pdf_url": "http://%s/pdf/%s" % (self.headers["Host"], name)})


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
