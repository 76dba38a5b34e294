#!/usr/bin/env python3
"""Stand-in for the Supabase backend and Open-Meteo's forecast call: in memory, seeded from seed.json."""
import datetime, json, math, os, random, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlparse

SEED = json.load(open(os.path.join(os.path.dirname(__file__), "seed.json")))
USERS, TABLES, TOKENS = SEED["users"], SEED["tables"], {}


def forecast(lat, lon):
    today = datetime.date.today()
    summer = math.cos((today.timetuple().tm_yday - 172) / 58.1) * math.copysign(1, lat)
    daylight, noon = 12 + summer * min(abs(lat), 66) / 13, 12 - lon / 15 + round(lon / 15)  # timezone=auto
    mix = random.Random(f"{lat:.2f},{lon:.2f},{today}").randrange(10**9)
    clock = lambda hours: f"{today}T{int(hours) % 24:02d}:{int(hours % 1 * 60):02d}"
    return {"current": {"temperature_2m": round(88 - 0.9 * abs(lat) + 18 * summer + mix % 9, 1),
                        "relative_humidity_2m": 15 + mix % 70, "wind_speed_10m": mix % 250 / 10,
                        "weather_code": [0, 1, 2, 3, 45, 61, 65, 71, 95][mix % 9]},
            "daily": {"sunrise": [clock(noon - daylight / 2)], "sunset": [clock(noon + daylight / 2)]}}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        self.send_response(code)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def handle_any(self):
        url, method = urlparse(self.path), self.command
        query = parse_qsl(url.query)
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
        if url.path == "/auth/v1/token":
            email, password = (body.get("email") or "").strip(), body.get("password") or ""
            user = next((u for u in USERS if (u["email"], u["password"]) == (email, password)), None)
            if not user:
                reason = "Invalid login credentials" if email and password else "Email and password are required"
                return self.answer(400, {"error": "invalid_grant", "error_description": reason})
            TOKENS[token := uuid.uuid4().hex] = user
            return self.answer(200, {"access_token": token, "token_type": "bearer", "user": {
                "id": user["id"], "email": email, "app_metadata": {"role": user["role"]}}})
        if url.path == "/v1/forecast":
            return self.answer(200, forecast(*(float(v) for k, v in query if k in ("latitude", "longitude"))))
        user = TOKENS.get(self.headers.get("Authorization", "").removeprefix("Bearer "))
        if user is None:
            return self.answer(401, {"message": "Invalid access token"})
        table = TABLES[url.path.removeprefix("/rest/v1/")]
        rows = [r for r in table if all(str(r.get(k)) == v[3:] for k, v in query if v.startswith("eq."))]
        if method == "POST":
            rows = [{"id": uuid.uuid4().hex, "created_at": datetime.datetime.utcnow().isoformat() + "Z", "user_id": user["id"], **body}]
            table.extend(rows)
        for row in rows if method == "PATCH" else []:
            row.update(body)
        for column, direction in (v.split(".") for k, v in query if k == "order"):
            rows.sort(key=lambda r: str(r.get(column) or ""), reverse=direction == "desc")
        self.answer(201 if method == "POST" else 200, rows)

    do_GET = do_POST = do_PATCH = handle_any


ThreadingHTTPServer(("127.0.0.1", 54321), Handler).serve_forever()
