#!/usr/bin/env python3
"""Stand-in for the Supabase backend (password sign-in, PostgREST tables) and Open-Meteo's forecast
call, as the app calls them. One process, in memory, seeded from seed.json beside it. There is no
real weather: the forecast is computed from the coordinates and the date.
Run: python3 stubs/supabase_stub.py [port]  (default 54321)"""
import datetime, hashlib, json, math, os, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")) as seed:
    SEED = json.load(seed)
USERS, TABLES, TOKENS = SEED["users"], SEED["tables"], {}


def forecast(lat, lon):
    offset = round(lon / 15)  # timezone=auto: the zone of the longitude
    local = datetime.datetime.utcnow() + datetime.timedelta(hours=offset)
    day = local.timetuple().tm_yday
    declination = math.radians(-23.44 * math.cos(2 * math.pi * (day + 10) / 365))
    x = -math.tan(math.radians(lat)) * math.tan(declination)
    half_day = math.degrees(math.acos(max(-1.0, min(1.0, x)))) / 15
    noon = 12 + offset - lon / 15
    summer = math.cos(2 * math.pi * (day - 172) / 365) * (1 if lat >= 0 else -1)
    mix = int(hashlib.sha256(f"{lat:.2f},{lon:.2f},{local.date()}".encode()).hexdigest(), 16)
    clock = lambda hours: f"{local.date()}T{int(hours) % 24:02d}:{int(hours % 1 * 60):02d}"
    return {"utc_offset_seconds": offset * 3600,
            "current": {"time": local.strftime("%Y-%m-%dT%H:%M"),
                        "temperature_2m": round(88 - 0.9 * abs(lat) + 18 * summer + mix % 9, 1),
                        "relative_humidity_2m": 15 + mix % 70, "wind_speed_10m": mix % 250 / 10,
                        "weather_code": [0, 1, 2, 3, 45, 61, 65, 71, 95][mix % 9]},
            "daily": {"sunrise": [clock(noon - half_day)], "sunset": [clock(noon + half_day)]}}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")

    def sign_in(self, form):
        email, password = (form.get("email") or "").strip(), form.get("password") or ""
        if not email or not password:
            return self.answer(400, {"error": "validation_failed", "error_description": "Email and password are required"})
        user = next((u for u in USERS if (u["email"], u["password"]) == (email, password)), None)
        if user is None:
            return self.answer(400, {"error": "invalid_grant", "error_description": "Invalid login credentials"})
        token = uuid.uuid4().hex
        TOKENS[token] = user
        return self.answer(200, {"access_token": token, "token_type": "bearer", "user": {
            "id": user["id"], "email": user["email"], "app_metadata": {"role": user["role"]}}})

    def handle_any(self):
        method, url = self.command, urlparse(self.path)
        query = parse_qsl(url.query)
        if (url.path, method) == ("/auth/v1/token", "POST"):
            return self.sign_in(self.body())
        if (url.path, method) == ("/v1/forecast", "GET"):
            return self.answer(200, forecast(float(dict(query)["latitude"]), float(dict(query)["longitude"])))
        table = TABLES.get(url.path.removeprefix("/rest/v1/")) if url.path.startswith("/rest/v1/") else None
        if table is None:
            return self.answer(404, {"message": f"No route {url.path}"})
        user = TOKENS.get(self.headers.get("Authorization", "").removeprefix("Bearer "))
        if user is None:
            return self.answer(401, {"message": "Invalid or missing access token"})
        rows = [r for r in table if all(str(r.get(k)) == v[3:] for k, v in query if v.startswith("eq."))]
        if method == "GET":
            for column, direction in (v.split(".") for k, v in query if k == "order"):
                rows.sort(key=lambda r: str(r.get(column) or ""), reverse=direction == "desc")
            return self.answer(200, rows)
        if method == "POST":
            new = self.body()
            new = new if isinstance(new, list) else [new]
            for row in new:
                row.setdefault("id", uuid.uuid4().hex)
                row.setdefault("created_at", datetime.datetime.utcnow().isoformat() + "Z")
                row.setdefault("user_id", user["id"])
            table.extend(new)
            return self.answer(201, new)
        change = self.body()
        for row in rows:
            row.update(change)
        return self.answer(200, rows)

    do_GET = do_POST = do_PATCH = handle_any


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 54321), Handler).serve_forever()
