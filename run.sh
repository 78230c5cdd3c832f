#!/usr/bin/env bash
# Start MPod: builds if needed, starts the portal stand-in (stubs/src/main/java/portal) on
# 127.0.0.1:$MPOD_PORT, then MicroEmulator's window running the MIDlet of target/mpod.jar with the
# properties of target/mpod.jad (Server-url pointing at the stand-in), under xvfb-run when there is
# no display. Closing the window (or exiting MPod) stops the stand-in.
# MPod's classes are loaded by the system class loader from target/classes: MicroEmulator's own
# MIDlet class loader swaps java.util.TimerTask for a MIDletTimerTask whose cancel() does nothing once
# a repeating task has run, which would leave every request's loading screen running.
# The SMS-centre stand-in (org.microemu.cldc.sms.Connection in target/classes, ahead of
# microemu-jsr-120) sends registration SMS to the portal as phone number $MPOD_MSISDN.
# Usage: ./run.sh      env: MPOD_PORT (default 8765), MPOD_MSISDN (default 9876543210),
#   MPOD_LATEST (the newest app version the portal offers on Update Catalog; default none)
set -euo pipefail
cd "$(dirname "$0")"
PORT=${MPOD_PORT:-8765}
MSISDN=${MPOD_MSISDN:-9876543210}

if [ ! -f target/mpod.jar ] || [ -n "$(find pom.xml src stubs -newer target/mpod.jar -type f -print -quit)" ]; then
	mvn -q package -DskipTests
fi
if [ ! -s target/run-classpath.txt ] || [ pom.xml -nt target/run-classpath.txt ]; then
	mvn -q dependency:build-classpath -Dmdep.outputFile=target/run-classpath.txt
fi
CP="target/classes:$(cat target/run-classpath.txt)"

# The JAD: the jar's manifest with Server-url pointing at the portal stand-in.
{
	unzip -p target/mpod.jar META-INF/MANIFEST.MF | tr -d '\r' | grep -v -e '^Server-url:' -e '^$'
	echo "Server-url: http://127.0.0.1:$PORT/"
	echo "MIDlet-Jar-URL: mpod.jar"
	echo "MIDlet-Jar-Size: $(wc -c < target/mpod.jar)"
} > target/mpod.jad

java -cp target/classes portal.Portal "$PORT" ${MPOD_LATEST:+"$MPOD_LATEST"} > target/portal.log 2>&1 &
PORTAL=$!
trap 'kill "$PORTAL" 2>/dev/null || true; wait "$PORTAL" 2>/dev/null || true' EXIT
until grep -q 'stand-in on' target/portal.log; do
	kill -0 "$PORTAL" 2>/dev/null || { cat target/portal.log >&2; exit 1; }
	sleep 0.1
done
echo "Portal stand-in on http://127.0.0.1:$PORT/ (log: target/portal.log)"

X=()
if [ -z "${DISPLAY:-}" ]; then
	command -v xvfb-run > /dev/null || { echo "No display and no xvfb-run (apt-get install -y xvfb)" >&2; exit 1; }
	X=(xvfb-run -a)
fi
MIDLET=$(sed -n 's/^MIDlet-1:[^,]*,[^,]*, *//p' target/mpod.jad)
"${X[@]}" java -Dmpod.msisdn="$MSISDN" -Dmpod.portal="http://127.0.0.1:$PORT/" -cp "$CP" \
	org.microemu.app.Main --quit --appclassloader system "$MIDLET" --propertiesjad target/mpod.jad
