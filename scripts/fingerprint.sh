# Sourced by scripts/android-build.sh and scripts/kotlinc.sh: each build step there writes the fingerprint of
# its inputs beside its outputs (target/<output>.fingerprint) and is skipped while that matches.

# the fingerprint of a step's inputs: path and content of each file under the paths given, other words as they are
fingerprint() {
  for a in "$@"; do
    if [ -e "$a" ]; then find "$a" -type f -print0 | LC_ALL=C sort -z | xargs -0r md5sum; else printf '%s\n' "$a"; fi
  done | md5sum | cut -d' ' -f1
}

# uptodate FILE FINGERPRINT OUTPUT...: true when FILE holds FINGERPRINT and the outputs exist; else drops FILE,
# so that a step that fails half way is run again
uptodate() {
  local kept=$1 fingerprint=$2 output; shift 2
  for output in "$@"; do if [ ! -e "$output" ]; then rm -f "$kept"; return 1; fi; done
  if [ "$fingerprint" = "$(cat "$kept" 2>/dev/null)" ]; then return 0; fi
  rm -f "$kept"; return 1
}
